package com.gz.vitalwires.db

import android.content.Context
import android.os.Handler
import com.gz.vitalwires.model.Response.SchemeApplication
import java.net.ConnectException
import java.net.SocketException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import unnamed.BundleFactory
import unnamed.ResponseRouter

/**
 * Replies with the cached buy-x-get-y list when a cache exists, otherwise with an empty list,
 * under the key "schemeList".
 */
internal fun replySchemeBuyXGetYFallback(cacheExists: Boolean, ctx: Context?, e: Exception?, handler: Handler?) {

    val schemeList: ArrayList<SchemeApplication> = ArrayList()
    val bundle = BundleFactory.withSerializable(
        "schemeList",
        if (cacheExists) DBManager.getSchemeListOfflineBuyXGetY(ctx) else schemeList
    )

    // Network failures are reported with their own status code
    val code = if (e is SocketTimeoutException || e is UnknownHostException
        || e is ConnectException || e is SocketException
    ) {
        // 3 marks connection-level failures; any other exception, including a null one, is
        // reported as 2.
        3
    } else {
        2
    }
    ResponseRouter(ctx, null, handler, bundle, code).notifyResult()
}
