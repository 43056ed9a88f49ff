package com.gz.vitalwires.db

import android.content.Context
import android.os.Handler
import com.gz.vitalwires.dao.Retailer
import java.net.ConnectException
import java.net.SocketException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import unnamed.BundleFactory
import unnamed.ResponseRouter

internal fun customerListErrorReply(
    e: Exception,
    ctx: Context?,
    handler: Handler
) {
    val data = BundleFactory.create("retailerArrayList", ArrayList<Retailer>())
    // Timeout, DNS, refused-connection and socket failures map to code 3, any other exception to
    // 2; either way the reply carries an empty retailer list.
    val selectedErrorCode =
        if (e is SocketTimeoutException || e is UnknownHostException || e is ConnectException || e is SocketException) 3 else 2
    ResponseRouter(ctx, null, handler, data, selectedErrorCode).notifyResult()
}
