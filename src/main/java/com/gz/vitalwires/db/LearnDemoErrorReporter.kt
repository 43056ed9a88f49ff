package com.gz.vitalwires.db

import android.content.Context
import android.os.Bundle
import android.os.Handler
import java.net.ConnectException
import java.net.SocketException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import unnamed.ResponseRouter

/**
 * Both branches set the network-fetching exception flag. Only the code passed to ResponseRouter
 * differs: 3 for connectivity failures, 2 otherwise.
 */
internal fun reportLearnDemoError(e: Exception, ctx: Context, handler: Handler) {
    val bundle = Bundle()
    when {
        e is SocketTimeoutException || e is UnknownHostException || e is ConnectException || e is SocketException -> {
            DBManager.setExceptionOnNetworkFetching(true)
            ResponseRouter(ctx, null, handler, bundle, 3).notifyResult()
        }
        else -> {
            DBManager.setExceptionOnNetworkFetching(true)
            ResponseRouter(ctx, null, handler, bundle, 2).notifyResult()
        }
    }
}
