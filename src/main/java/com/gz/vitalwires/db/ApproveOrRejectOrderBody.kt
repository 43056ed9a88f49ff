package com.gz.vitalwires.db

import android.content.Context
import android.os.Bundle
import android.os.Handler
import com.gz.vitalwires.dao.OrderApproval
import com.gz.vitalwires.dao.TaskMessage
import com.gz.vitalwires.model.Response.MyResponse
import com.gz.vitalwires.rest.ApiClient
import kotlinx.coroutines.withContext
import retrofit2.Response
import kotlinx.coroutines.Dispatchers
import unnamed.ResponseRouter
import java.net.ConnectException
import java.net.SocketException
import java.net.SocketTimeoutException
import java.net.UnknownHostException

/**
 * Reports to handler by what: 1 carries the TaskMessage, 2 an error message, 3 a network failure;
 * every case uses the "error_message" key.
 */
suspend fun approveOrRejectOrderBody(
    orderApproval: OrderApproval,
    handler: Handler,
    context: Context
) {
    var response: Response<MyResponse<TaskMessage>>? = null

    try {
        val apiInterface = ApiClient.getApiInterface(0, 0)
        apiInterface?.let {
            response= apiInterface.fetchOrderApprovalStatus(orderApproval)
        }
    } catch (e: Exception) {
        // A failed call is always reported as 2 with its message, even for network errors;
        // response stays null, so nothing further is sent.
        val msg = handler.obtainMessage()
        val bundle = Bundle()
        bundle.putString("error_message", e.message)
        msg.what = 2
        msg.data = bundle
        handler.sendMessage(msg)
    }
    withContext(Dispatchers.IO) {
        try {
            // With no API interface, no message reaches the handler at all.
            response?.let {
                it.body()?.let {
                    if (it.isSuccess) {

                        val taskMessage = it.data

                        val msg = handler.obtainMessage()
                        val bundle = Bundle()
                        // The success payload also goes under "error_message", so receivers must
                        // tell outcomes apart by what.
                        bundle.putSerializable("error_message", taskMessage)
                        msg.what = 1
                        msg.data = bundle
                        handler.sendMessage(msg)
                    } else {
                        val msg = handler.obtainMessage()
                        val bundle = Bundle()
                        bundle.putString("error_message", it.message)
                        msg.what = 2
                        msg.data = bundle
                        handler.sendMessage(msg)
                    }
                } ?: run {
                    val msg = handler.obtainMessage()
                    val bundle = Bundle()
                    bundle.putString("error_message", it.message())
                    msg.what = 2
                    msg.data = bundle
                    handler.sendMessage(msg)
                }
            }

        } catch (e: Exception) {
            val bundle = Bundle()
            bundle.putString("error_message", e.message)
            // 3 marks a network failure, 2 any other error
            val what = if (e is SocketTimeoutException || e is UnknownHostException
                || e is ConnectException || e is SocketException
            ) 3 else 2
            ResponseRouter(context, null, handler, bundle, what).notifyResult()
        }
    }
}
