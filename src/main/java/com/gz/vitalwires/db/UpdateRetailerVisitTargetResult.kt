package com.gz.vitalwires.db

import android.content.Context
import android.os.Bundle
import android.os.Handler
import com.gz.vitalwires.model.Response.MyResponse
import com.gz.vitalwires.model.RetailerStatusResponse
import java.net.ConnectException
import java.net.SocketException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import kotlin.jvm.internal.Ref
import retrofit2.Response
import unnamed.ResponseRouter

/**
 * Reports the response to handler with what 1 (bundle "retailerStatus") or what 2 (bundle
 * "error_message"). Thrown exceptions go through ResponseRouter instead.
 */
fun updateRetailerVisitTargetResult(
    response: Ref.ObjectRef<Response<MyResponse<RetailerStatusResponse?>>?>,
    context: Context,
    handler: Handler
) {
    try {
        var isSent: Boolean? = null
        // Extract the response body
        val responseBody = response.element?.body()
        // A null element or null body falls to the run block. With a null element the text becomes
        // "Server returned null".
        responseBody?.let {
            if (it.isSuccess) {

                val data = it.data
                // Prepare the message
                val message = handler.obtainMessage()
                val dataBundle = Bundle().apply {
                    // data may be null, in which case the key is stored with a null value.
                    putSerializable("retailerStatus", data)
                }
                message.what = 1 // Success type
                message.data = dataBundle
                isSent = handler.sendMessage(message)
            } else {
                // Handle error case
                val message = handler.obtainMessage()
                val dataBundle = Bundle().apply {
                    putString("error_message", it.message)
                }
                message.what = 2 // Error type
                message.data = dataBundle
                isSent = handler.sendMessage(message)
            }
        } ?: run {
            // Safely handle a missing response or body
            val errorMessage =
                response.element?.message() ?: "Server returned ${response.element?.code()}"
            // obtainMessage(2) also sets the target, so sendToTarget reaches this handler. The
            // return skips the isSent check.
            val message = handler.obtainMessage(2) // Error type
            val dataBundle = Bundle().apply {
                putString("error_message", errorMessage)
            }
            message.data = dataBundle
            message.sendToTarget() // Send directly
            return
        }

        isSent?.let {
            return
        }
    } catch (e: Exception) {
        val errorMessage = e.message
        val dataBundle = Bundle().apply {
            putString("error_message", errorMessage)
        }

        // Network failures use type 3, everything else type 2
        val type = when (e) {
            is SocketTimeoutException, is UnknownHostException, is ConnectException, is SocketException -> 3
            else -> 2 // Generic error type
        }
        // Any exception from the block above, including handler calls, lands here. Socket,
        // timeout, unknown-host and connect failures use type 3, and everything else uses type 2.
        ResponseRouter(
            context,
            null,
            handler,
            dataBundle,
            type
        ).notifyResult()
    }
}
