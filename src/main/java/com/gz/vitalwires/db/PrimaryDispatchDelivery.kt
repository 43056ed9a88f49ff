package com.gz.vitalwires.db

import android.os.Bundle
import android.os.Handler
import com.gz.vitalwires.ViewPrimaryDispatch
import com.gz.vitalwires.dao.PrimaryDispatchData
import com.gz.vitalwires.model.Response.MyResponse
import java.net.ConnectException
import java.net.SocketException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import kotlin.jvm.internal.Ref
import retrofit2.Response
import unnamed.ResponseRouter

fun DBManager.deliverPrimaryDispatchDetail(
    responseRef: Ref.ObjectRef<Response<MyResponse<PrimaryDispatchData?>?>?>,
    dispatch: ViewPrimaryDispatch,
    handler: Handler
) {
    try {
        // A null response returns without sending anything to the handler.
        val response = responseRef.element ?: return
        val responseObj = response.body()

        when {
            responseObj == null -> {
                val bundle = Bundle().apply { putSerializable("dispatchData", null) }
                // A missing body fails on the !! below and is reported by the catch block.
                ResponseRouter(
                    dispatch,
                    response.body()!!.data_error,
                    handler,
                    bundle,
                    2
                ).handleError()
            }

            // Success clears the shared timeout flag and is the only path sending what=1.
            responseObj.isSuccess -> {
                DBManager.hasTimeoutError = false
                val returnedData = responseObj.data

                val message = handler.obtainMessage()
                // Null data fails on !! and is reported by the catch block with code 2.
                val bundle = Bundle().apply { putSerializable("dispatchData", returnedData!!) }
                message.what = 1
                message.data = bundle
                handler.sendMessage(message)
            }

            else -> {
                // A server-reported failure passes its data_error to the router with code 2.
                val bundle = Bundle().apply { putSerializable("dispatchData", null) }
                ResponseRouter(
                    dispatch,
                    responseObj.data_error,
                    handler,
                    bundle,
                    2
                ).handleError()
            }
        }
    } catch (e: Exception) {
        e.printStackTrace()
        val bundle = Bundle().apply { putSerializable("dispatchData", null) }

        // Timeouts, unknown hosts, refused connections and socket errors map to 3; every other
        // exception maps to 2.
        val offlineCode = when {
            e is SocketTimeoutException || e is UnknownHostException ||
                    e is ConnectException || e is SocketException -> 3
            else -> 2
        }

        val router = ResponseRouter(
            dispatch,
            null,
            handler,
            bundle,
            offlineCode
        )

        // Exceptions go through notifyResult with no dataError, unlike the handleError paths
        // above.
        router.notifyResult()
    }
}
