package com.gz.vitalwires.db

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Message
import com.gz.vitalwires.dao.CreditDebitData
import com.gz.vitalwires.model.Response.MyResponse
import java.net.ConnectException
import java.net.SocketException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import kotlin.jvm.internal.Ref
import retrofit2.Response
import unnamed.ResponseRouter

/**
 * Sends the list with what 1 on success; other outcomes pass a null "debitlist" to ResponseRouter.
 * Nothing is sent when response.element is null.
 */
internal suspend fun deliverCreditDebit(
    response: Ref.ObjectRef<Response<MyResponse<CreditDebitData>>?>,
    ctx: Context,
    handler: Handler
) {
    try {
        response.element?.let {
            var handled = false
            if (it.body() != null) {
                if (it.body()!!.isSuccess) {
                    // Only a successful body clears the shared timeout flag.
                    DBManager.hasTimeoutError = false

                    val debtorlst = it.body()!!.data
                    val msg: Message = handler.obtainMessage()
                    val bd = Bundle()
                    bd.putSerializable("debitlist", debtorlst)
                    msg.what = 1
                    msg.data = bd
                    handler.sendMessage(msg)
                    handled = true
                } else {
                    val bd = Bundle()
                    bd.putSerializable("debitlist", null)
                    val params = response.element!!.body()!!.data_error
                    ResponseRouter(ctx, params, handler, bd, 2).handleError()
                    handled = true
                }
            }
            // Reached only when body() is null.
            if (!handled) {
                val bd = Bundle()
                bd.putSerializable("debitlist", null)
                val params = response.element!!.body()!!.data_error
                ResponseRouter(ctx, params, handler, bd, 2).handleError()
            }
        }
    } catch (e: Exception) {
        val bd = Bundle()
        bd.putSerializable("debitlist", null)
        // Connection-level failures report 3; any other exception reports 2.
        val errorType = when (e) {
            is SocketTimeoutException, is UnknownHostException, is ConnectException, is SocketException -> 3
            else -> 2
        }
        ResponseRouter(ctx, null, handler, bd, errorType).notifyResult()
    }
}
