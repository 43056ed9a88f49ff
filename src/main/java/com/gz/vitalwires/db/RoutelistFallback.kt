package com.gz.vitalwires.db

import android.content.Context
import androidx.fragment.app.Fragment
import com.gz.vitalwires.model.Response.DataRoute
import java.net.ConnectException
import java.net.SocketException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.ArrayList
import unnamed.DataPasser
import unnamed.ResponseRouter

internal suspend fun routelistFallback(
    fm: Fragment?,
    vmlistener: DataPasser<DataRoute>?,
    cacheExists: Boolean = false,
    ctx: Context,
    t: Exception) {
    // The fragment takes priority as the receiver. The context is cast only when the fragment is
    // null.
    val listpasser: DataPasser<DataRoute>? =
        (fm as DataPasser<DataRoute>?) ?: (ctx as? DataPasser<DataRoute>)
    // vmlistener is notified with the same list as the receiver.
    val data = ArrayList<DataRoute>()
    var offlineData = data
    // When a cache exists, stored routes replace the empty list.
    if(cacheExists){
        offlineData = DBManager.getRouteListOffline(ctx)
    }
    vmlistener?.notifyFailurePasser(offlineData)
    val message = when (t){
        is SocketTimeoutException,is UnknownHostException,
        is ConnectException,is SocketException-> {
            "list_data_low_net"
        }
        else->"list_data"
    }
    ResponseRouter(
        ctx,
        null,
        "listpasser",
        message,
        null,
        null,
        listpasser ?: return,
        offlineData,
        0
    ).notifyResult()
}
