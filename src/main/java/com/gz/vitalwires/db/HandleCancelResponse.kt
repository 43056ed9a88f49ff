package com.gz.vitalwires.db

import android.content.Context
import android.os.Bundle
import android.os.Handler
import com.gz.vitalwires.model.Response.MyResponse
import com.gz.vitalwires.model.Response.UpdateOrderResponse
import java.net.ConnectException
import java.net.SocketException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import kotlin.jvm.internal.Ref
import retrofit2.Response
import unnamed.ResponseRouter

/**
 * Runs on the main dispatcher; a null response sends nothing, and what = 1 means success.
 */
fun handleCancelResponse(

    ref: Ref.ObjectRef<Response<MyResponse<UpdateOrderResponse>>?>,

    ctx: Context,

    handler: Handler
) {

    try {

        ref.element?.let { call ->

            val response = call.body()
            var handled = false

            response?.let {

                if (it.isSuccess) {

                    val data = it.getData()

                    val message = handler.obtainMessage()
                    message.what = 1

                    handler.sendMessage(message)
                    handled = true

                } else {

                    val b = Bundle()

                    // Non-success bodies go to ResponseRouter with their error data and code 2.
                    ResponseRouter(
                        ctx,
                        ref.element?.body()!!.getData_error(),
                        handler,
                        b,
                        2
                    ).handleError()

                    handled = true
                }
            }

            // handled stays false only for a null body; the !! below then throws
            // NullPointerException, which the catch reports with code 2.
            if (!handled) {

                val b = Bundle()

                ResponseRouter(
                    ctx,
                    ref.element?.body()!!.getData_error(),
                    handler,
                    b,
                    2
                ).handleError()
            }
        }

    } catch (e: Exception) {

        e.printStackTrace()

        val b = Bundle()

        // network errors are reported with code 3, anything else with 2
        val code = when (e) {
            is SocketTimeoutException,
            is UnknownHostException,
            is ConnectException,
            is SocketException -> {
                3
            }
            else -> {
                2
            }
        }

        // Passes null error data, with the code chosen above.
        ResponseRouter(ctx, null, handler, b, code).notifyResult()
    }
}
