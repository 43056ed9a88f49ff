package com.gz.vitalwires.db

import android.content.Context
import android.os.Bundle
import android.os.Handler
import com.gz.vitalwires.model.Response.MyResponse
import com.gz.vitalwires.model.RetailerStatusResponse
import com.gz.vitalwires.rest.ApiClient
import java.net.ConnectException
import java.net.SocketException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import retrofit2.Response
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import unnamed.ResponseRouter

fun CoroutineScope.getRetailerStatus(retailerId: String, handler: Handler, context: Context) = launch{
    // Null if the call throws; the main-thread block then sends nothing, so the handler gets only
    // the what = 2 message, or the code 3 routing for network-level exceptions.
    var response: Response<MyResponse<RetailerStatusResponse>>? = null
    try {
        response = ApiClient.getClient(0, 0)?.getRetailerStatus(retailerId, true)
    }catch (e: Exception) {
        val b = Bundle()
        b.putString("error_message", e.message)
        if (e is SocketTimeoutException || e is UnknownHostException || e is ConnectException || e is SocketException) {
            withContext(Dispatchers.Main) {
                ResponseRouter(context, null, handler, b, 3).notifyResult()
            }
        } else {
            val msg = handler.obtainMessage()
            msg.what = 2
            msg.data = b
            handler.sendMessage(msg)
        }
    }

    // Message codes: 1 carries the status under "retailerStatus", 2 an "error_message", and 3 is
    // chosen below for network-level exceptions.
    withContext(Dispatchers.Main) {
        try {
            // A null body sends no message at all.
            response?.let {
                it.body()?.let {
                    if (it.isSuccess){
                        val res = it.data
                        val msg = handler.obtainMessage()
                        val b = Bundle()
                        b.putSerializable("retailerStatus", res)
                        msg.what = 1
                        msg.data = b
                        handler.sendMessage(msg)
                    }else {
                        val msg = handler.obtainMessage()
                        val b = Bundle()
                        b.putString("error_message", it.message)
                        msg.what = 2
                        msg.data = b
                        handler.sendMessage(msg)
                    }
                }
            }
        }catch(e: java.lang.Exception) {
            val b = Bundle()
            b.putString("error_message",  e.message)
            val resultType = when (e) {
                is SocketTimeoutException, is UnknownHostException, is ConnectException, is java.net.SocketException -> {
                    3
                }
                else -> {
                    2
                }
            }
            ResponseRouter(context, null, handler, b, resultType).notifyResult()
        }
    }
}
