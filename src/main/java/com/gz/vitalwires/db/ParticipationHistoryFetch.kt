package com.gz.vitalwires.db

import android.os.Bundle
import android.os.Handler
import com.gz.vitalwires.dao.ParticipationHistoryDao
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
 * Reports through handler: what 1 carries "participationhistory" and "totalPages", 2 means
 * failure, and 3 comes via ResponseRouter for network exceptions.
 */
suspend fun getParticipationHistory(retailerId: String, page: Int, handler: Handler) {
    val requestTimeoutSecs = 0
    var response: Response<MyResponse<ArrayList<ParticipationHistoryDao>>>? = null

    try {
        val apiInterface = ApiClient.getInstance(0, requestTimeoutSecs)
        response = apiInterface?.getRetailerParticipations(retailerId, page)
    } catch (exception: Exception) {
        // A request failure always sends what 2, whatever the exception type; the main-thread
        // block then sees a null response and sends nothing more.
        val msg = handler.obtainMessage()
        val extras = Bundle()
        extras.putSerializable("participationhistory", null)
        msg.what = 2
        msg.data = extras
        handler.sendMessage(msg)
    }
    withContext(Dispatchers.Main){
        try {
            val res: Response<MyResponse<ArrayList<ParticipationHistoryDao>>>? = response
            // A null response or null body sends no message.
            res?.let {
                it.body()?.let {
                    if(it.isSuccess){
                        val extras = Bundle()
                        val res = it.data
                        val msg = handler.obtainMessage()
                        extras.putSerializable("participationhistory", res)
                        // Without pagination the result counts as one page.
                        if (it.pagination == null) {
                            extras.putInt("totalPages", 1)
                        } else {
                            // A non-numeric pageCount throws here and the catch below reports it
                            // as what 2.
                            extras.putInt("totalPages", Integer.parseInt(it.pagination.pageCount))
                        }
                        msg.what = 1
                        msg.data = extras
                        handler.sendMessage(msg)
                    }else{
                        val msg = handler.obtainMessage()
                        val extras = Bundle()
                        extras.putSerializable("participationhistory", null)
                        msg.what = 2
                        msg.data = extras
                        handler.sendMessage(msg)
                    }
                }
            }
        }catch (ex: Exception){
            val res1 = Bundle()
            res1.putSerializable("participationhistory", null)
            ResponseRouter(
                DBManagerKotlin.getAppContext(), null, handler, res1, if (ex is SocketTimeoutException || ex is UnknownHostException || ex is ConnectException || ex is SocketException)
                    3
                else
                    2
            ).notifyResult()
        }
    }
}
