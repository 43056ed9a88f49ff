package com.gz.vitalwires.db

import com.gz.vitalwires.dao.Retailer
import android.content.Context
import android.os.Bundle
import android.os.Handler
import unnamed.BundleFactory
import unnamed.ResponseRouter
import unnamed.SharedAdapters
import java.net.ConnectException
import java.net.SocketException
import java.net.SocketTimeoutException
import java.net.UnknownHostException

/**
 * Reports a failed retailer request to the handler: code 3 for network failures, code 2 otherwise.
 */
fun notifyRetailerOfCompanyError(
    e: Exception,
    ctx: Context,
    handlerCallBack: Handler
) {
    // Uses the same "retailerList" key as the other senders, so receivers read one key.
    val data: Bundle =
        BundleFactory.create("retailerList", SharedAdapters.requireNonEmptyList<Retailer>(Unit))

    // Timeouts, unknown hosts and socket failures count as network errors. ConnectException is
    // itself a SocketException.
    val noteCode: Int =
        if (e is SocketTimeoutException ||
            e is UnknownHostException ||
            e is ConnectException ||
            e is SocketException
        ) {
            3
        } else {
            2
        }

    // No error body is passed, since the failure came from an exception rather than a response.
    ResponseRouter(ctx, null, handlerCallBack, data, noteCode)
        .notifyResult()
}
