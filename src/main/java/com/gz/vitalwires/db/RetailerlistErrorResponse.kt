package com.gz.vitalwires.db

import com.gz.vitalwires.dao.Retailer
import android.content.Context
import android.os.Handler

import java.net.SocketException
import java.net.SocketTimeoutException
import java.net.UnknownHostException

import unnamed.ResponseRouter
import unnamed.SharedAdapters.requireNonEmptyList
import unnamed.BundleFactory.serializableBundle

/**
 * Same mapping as sendFilteredRetailerError: the status depends only on the exception type, never
 * on db_error.
 */
internal fun sendRetailerlistError(db_error: Any?, e: Exception, ctx: Context, mHandler: Handler) {

    val bundle = serializableBundle("retailerList", requireNonEmptyList<Retailer>(db_error))

    // network failures are reported with status 3, everything else with 2
    if (e is SocketTimeoutException || e is UnknownHostException || e is java.net.ConnectException || e is SocketException) {
        ResponseRouter(ctx,null,mHandler,bundle,3).notifyResult()
    } else {
        ResponseRouter(ctx,null,mHandler,bundle,2).notifyResult()
    }
}
