package com.gz.vitalwires.db

import android.content.Context
import android.os.Bundle
import android.os.Handler
import com.gz.vitalwires.model.Response.MyResponse
import com.gz.vitalwires.model.Response.UpdateProformaResponse
import java.net.ConnectException
import java.net.SocketException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import kotlin.jvm.internal.Ref
import retrofit2.Response
import unnamed.ResponseRouter

/**
 * Works like handleCancelResponse, but success also passes the server's message as obj.
 */
fun handleProformaResponse(

    ref: Ref.ObjectRef<Response<MyResponse<UpdateProformaResponse>>?>,

    ctx: Context,

    handler: Handler
) {

    try {

        ref.element?.let { call ->

            val response = call.body()

            // Both branches end in a call, so maybeRes is Unit for any body and null only when
            // body() is null.
            val maybeRes = response?.let { res ->

                if (res.isSuccess) {

                    val proformaResponse = res.getData()
                    val message = proformaResponse?.message

                    val m = handler.obtainMessage()
                    m.what = 1
                    // obj is null when getData() or its message is null.
                    m.obj = message

                    handler.sendMessage(m)

                } else {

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

            // A null body makes the !! below throw NullPointerException, which the catch reports
            // with code 2.
            if (maybeRes == null) {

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

        ResponseRouter(ctx, null, handler, b, code).notifyResult()
    }
}
