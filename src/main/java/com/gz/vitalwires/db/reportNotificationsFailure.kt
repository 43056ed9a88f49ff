package com.gz.vitalwires.db

import com.gz.vitalwires.model.Response.MyErrorResponse
import android.content.Context
import com.gz.vitalwires.notification.NotificationBean
import java.net.ConnectException
import java.net.SocketException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import unnamed.ListReceiver
import unnamed.ResponseRouter

fun reportNotificationsFailure(ctx: Context?, t: Exception, been: ArrayList<NotificationBean>?, page: Int) {
    // A non-null ctx that does not implement ListReceiver throws ClassCastException here.
    val handler = ctx as ListReceiver<NotificationBean>?

    var data_error: MyErrorResponse? = null
    var dataFlag = "list_with_data"
    // Connectivity failures set the timeout flag and the low-network list flag; other failures
    // only reset the exception flag.
    if ((t is SocketTimeoutException) or (t is UnknownHostException) or (t is ConnectException) or (t is SocketException)) {
        DBManager.hasTimeoutError = true
        dataFlag = "list_with_data_low_net"
    } else {
        DBManager.setExceptionOnNetworkFetching(false)
    }
    ResponseRouter(ctx, data_error, "listpasser", dataFlag, null, handler, null, been, page)
        .notifyResult()
}
