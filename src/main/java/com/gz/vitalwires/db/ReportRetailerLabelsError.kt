package com.gz.vitalwires.db

import android.os.Bundle
import android.os.Handler
import java.net.ConnectException
import java.net.SocketException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import unnamed.ResponseRouter

//region REPORT_RETAILER_LABELS_ERROR
fun DBManagerKotlin.Companion.reportRetailerLabelsError(e: Exception, handler: Handler?){
    val bundle = Bundle()
    // The "label" key holds null, so receivers get no list on failure.
    bundle.putSerializable("label",null)
    // Network failures map to 3; every other exception maps to 2.
    val notificationType = when (e) {
        is SocketTimeoutException,
        is UnknownHostException,
        is ConnectException,
        is SocketException -> {
            3
        }
        else -> {
            2
        }
    }
    val responseRouter = ResponseRouter(appContext, null, handler, bundle, notificationType)
    responseRouter.notifyResult()
}
//endregion
