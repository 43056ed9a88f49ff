package com.gz.vitalwires.db

import android.content.Context
import android.os.Handler
import com.gz.vitalwires.Opportunity.OpportunityResponseBean
import java.net.ConnectException
import java.net.SocketException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import unnamed.ResponseRouter
import unnamed.BundleFactory

fun notifyOpportunityFailure(
    cacheExist: Boolean,
    campaignId: String?,
    e: Exception,
    ctx: Context,
    handler: Handler
) {
    val openResponseBeanArrayList = ArrayList<OpportunityResponseBean?>()
    // 2 is the generic failure status; only the network exceptions below raise it to 3.
    var status = 2
    // Network failures are reported with status 3
    if (e is SocketTimeoutException
        || e is UnknownHostException
        || e is ConnectException
        || e is SocketException
    ) status = 3

    // With cacheExist the campaign's cached listing is sent, otherwise an empty list.
    val msgBundle = BundleFactory.serializableBundle(
        "opportunityResponseBeanArrayList",
        if (cacheExist) DBManager.dataSource.getOpportunityResponseListing(campaignId) else openResponseBeanArrayList
    )
    ResponseRouter(ctx, null, handler, msgBundle, status).notifyResult()
}
