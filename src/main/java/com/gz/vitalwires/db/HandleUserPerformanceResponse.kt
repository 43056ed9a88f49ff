package com.gz.vitalwires.db

import android.content.Context
import android.os.Bundle
import android.os.Handler
import com.gz.vitalwires.dao.UserPerformanceStatus
import com.gz.vitalwires.model.Response.MyResponse
import retrofit2.Response
import unnamed.ResponseRouter
import java.net.ConnectException
import java.net.SocketException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import kotlin.jvm.internal.Ref

/**
 * Success sends what=1 with the data. API failures go through ResponseRouter with code 2.
 * Exceptions use code 3 for network errors. A null response sends nothing.
 */
internal fun handleUserPerformanceResponse(
    response: Ref.ObjectRef<Response<MyResponse<UserPerformanceStatus>>?>,
    ctx: Context,
    handlerCallBack: Handler,
) {
    try {
        response.element?.let { result ->
            val ref = response
            result.body()?.let { body ->
                if (body.isSuccess) {
                    // The shared timeout flag is cleared only on a successful body.
                    DBManager.hasTimeoutError = false
                    val userStatus = body.data
                    val message = handlerCallBack.obtainMessage()
                    val bundle = Bundle()
                    bundle.putSerializable("UserStatus", userStatus)
                    message.what = 1
                    message.data = bundle
                    handlerCallBack.sendMessage(message)
                } else {
                    val bundle = Bundle()
                    bundle.putSerializable("UserStatus", null)
                    ResponseRouter(
                        ctx,
                        ref.element!!.body()!!.data_error,
                        handlerCallBack,
                        bundle,
                        2,
                    ).handleError()
                }
            }
                ?: run {
                    val bundle = Bundle()
                    bundle.putSerializable("UserStatus", null)
                    handlerCallBack.let {
                        ResponseRouter(
                            ctx,
                            null,
                            it,
                            bundle,
                            2,
                        ).notifyResult()
                    }
                }
        }
    } catch (e: Exception) {
        // Every failure path carries the UserStatus key, set to null.
        val err = Bundle()
        err.putSerializable("UserStatus", null)
        // Network failures are reported with code 3, everything else with code 2
        var errorcode = 2
        if (e is SocketTimeoutException ||
            e is UnknownHostException ||
            e is ConnectException ||
            e is SocketException
        ) {
            errorcode = 3
        }
        handlerCallBack.let {
            // Unlike the API-failure branches, exceptions call notifyResult with no error data.
            ResponseRouter(
                ctx,
                null,
                it,
                err,
                errorcode,
            ).notifyResult()
        }
    }
}
