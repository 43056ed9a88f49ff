package com.gz.vitalwires.db

import com.gz.vitalwires.Opportunity.OpportunityResponseBean
import android.content.Context
import android.os.Handler
import java.net.ConnectException
import java.net.SocketException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import unnamed.BundleFactory
import unnamed.ResponseRouter
import unnamed.SharedAdapters

internal fun notifyOpenResponseListError(
    error: Exception,
    ctx: Context,
    handler: Handler,
    list: Any?,
) {
    // The list goes to the caller under this bundle key.
    val bundle = BundleFactory.create("opportunityResponseBeanArrayList", SharedAdapters.requireNonEmptyList<OpportunityResponseBean>(list))
    // Connection-level failures, such as timeout, unknown host or socket errors, give code 3.
    // Anything else gives 2.
    val code = if (error is SocketTimeoutException || error is UnknownHostException || error is ConnectException || error is SocketException) 3 else 2
    ResponseRouter(ctx, null, handler, bundle, code).notifyResult()
}
