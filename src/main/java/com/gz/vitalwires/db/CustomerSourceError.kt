package com.gz.vitalwires.db

import android.content.Context
import android.os.Bundle
import android.os.Handler
import java.net.ConnectException
import java.net.SocketException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import unnamed.ResponseRouter

fun sendCustomerSourceDataError(
    e: Exception,
    ctx: Context,
    handler: Handler
) {
    // The same key as the success path, set to null so receivers read it either way.
    val bundle = Bundle().apply {
        putSerializable("customersourcedata", null)
    }

    // 3 marks a network failure, 2 any other error
    val errorCode = when (e) {
        is SocketTimeoutException,
        is UnknownHostException,
        is ConnectException,
        is SocketException -> 3

        else -> 2
    }
    ResponseRouter(
        ctx,
        null,
        handler,
        bundle,
        errorCode
    ).notifyResult()
}
