package com.gz.vitalwires.db

import android.content.Context
import java.net.ConnectException
import java.net.SocketException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import unnamed.ObjectReceiver
import unnamed.ResponseRouter

fun reportAttendanceListError(e: Exception, ctx: Context) {
    // Only a context that is an ObjectReceiver is notified. For any other context this function
    // does nothing.
    if (ctx is ObjectReceiver) {
        e.printStackTrace()
        var vc : ObjectReceiver? = ctx
        var code = "list"
        // Network failures are reported separately as a low-connectivity case
        if (e is SocketTimeoutException || e is UnknownHostException || e is ConnectException || e is SocketException) {
            code = "list_low_net"
            // This is a shared flag on DBManager, and nothing here clears it.
            DBManager.hasTimeoutError = true
        }
        ResponseRouter(ctx, null, "objectpasser", "object_with_data", null as Any?, code).notifyResult()
    }
}
