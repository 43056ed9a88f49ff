package com.gz.vitalwires.db

import android.content.Context
import java.net.ConnectException
import java.net.SocketException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import unnamed.ResponseRouter
import unnamed.SkuCategoryListener

fun reportSkuCategoryFailure(ctx: Context, e: Exception) {
    // Cached categories are read before the failure is routed.
    val data = DBManager.getSKUCategoryListOffline(ctx)
    // the host context has to implement SkuCategoryListener
    ctx as SkuCategoryListener<com.gz.vitalwires.dao.SkuCategory>
    var response = "list"
    // Network-level exceptions switch the key to "list_low_net" and set hasTimeoutError. Any other
    // exception reports "list".
    if (e is SocketTimeoutException || e is UnknownHostException ||
        e is ConnectException || e is SocketException
    ) {
        response = "list_low_net"
        DBManager.hasTimeoutError = true
    }
    ResponseRouter(
        ctx,
        null,
        "retailerpasser",
        response,
        data
    ).notifyResult()
}
