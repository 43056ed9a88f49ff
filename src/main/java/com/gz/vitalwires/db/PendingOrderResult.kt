package com.gz.vitalwires.db

import android.os.Bundle
import android.os.Handler
import com.gz.vitalwires.dao.OrdersPendingData
import com.gz.vitalwires.model.Response.MyResponse
import kotlinx.coroutines.withContext
import retrofit2.Response
import kotlinx.coroutines.Dispatchers
import unnamed.ResponseRouter
import java.net.ConnectException
import java.net.SocketException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import kotlin.jvm.internal.Ref

/**
 * Reads response.element once on the main dispatcher and reports to handler: what 1 with
 * "pendingOrderList" and "totalPages", 2 for an unsuccessful body or other failures, and 3 for
 * network exceptions.
 */
suspend fun handlePendingOrderResult(response: Ref.ObjectRef<Response<MyResponse<ArrayList<OrdersPendingData>>?>?>, handler: Handler) {
    withContext(Dispatchers.Main){
        try {
            val res: Response<MyResponse<ArrayList<OrdersPendingData>>?>? = response.element
            res?.let {
                // A null response sends no message.
                it.body()?.let {
                    if(it.isSuccess){
                        val extras = Bundle()
                        val res = it.data
                        val msg = handler.obtainMessage()
                        extras.putSerializable("pendingOrderList", res)
                        // Missing pagination means a single page.
                        if (it.pagination == null) {
                            extras.putInt("totalPages", 1)
                        } else {
                            // A non-numeric pageCount throws here; the catch reports it as what 2.
                            extras.putInt("totalPages", Integer.parseInt(it.pagination.pageCount))
                        }
                        msg.what = 1
                        msg.data = extras
                        handler.sendMessage(msg)
                    }else{
                        val msg = handler.obtainMessage()
                        val extras = Bundle()
                        extras.putSerializable("pendingOrderList", null)
                        msg.what = 2
                        msg.data = extras
                        handler.sendMessage(msg)
                    }
                } ?: run {
                    val msg = handler.obtainMessage()
                    val extras = Bundle()
                    extras.putSerializable("pendingOrderList", null)
                    msg.what = 2
                    msg.data = extras
                    handler.sendMessage(msg)
                }
            }
        }catch (ex: Exception){
            val res1 = Bundle()
            res1.putSerializable("pendingOrderList", null)
            ResponseRouter(
                DBManagerKotlin.getAppContext(), null, handler, res1, if (ex is SocketTimeoutException || ex is UnknownHostException || ex is ConnectException || ex is SocketException)
                    3
                else
                    2
            ).notifyResult()
        }
    }
}
