package com.gz.vitalwires.db

import android.content.Context
import android.os.Bundle
import android.os.Handler
import com.gz.vitalwires.dao.Retailer
import com.gz.vitalwires.model.Response.MyResponse
import java.net.ConnectException
import java.net.SocketException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import retrofit2.Response
import unnamed.ResponseRouter

suspend fun deliverRetailerOfCompany(
    call: Response<MyResponse<ArrayList<Retailer>>>?,
    context: Context,
    handlerCallBack: Handler?
) {
    try {
        if(call==null) return
        // A missing body throws here and is reported below with what = 2.
        val response = call.body()!!
        if (response.isSuccess) {
            DBManager.hasTimeoutError=false
            val retailers = response.data
            handlerCallBack?.apply {
                val msg = obtainMessage()
                val bundle = Bundle()
                bundle.putSerializable("retailerList", retailers)
                // The what codes are 1 for success, 2 for server or other errors, and 3 for
                // network failures.
                msg.what = 1
                msg.data = bundle
                sendMessage(msg)
            }
        } else {
            // Receivers always find a "retailerList" key, which holds an empty list on failure.
            val retailers: ArrayList<Retailer> = ArrayList()
            val bundle = Bundle()
            bundle.putSerializable("retailerList", retailers)
            ResponseRouter(context, response.data_error, handlerCallBack, bundle, 2).handleError()
        }
    } catch (e: Exception) {
        val retailers: ArrayList<Retailer> = ArrayList()
        val bundle = Bundle()
        bundle.putSerializable("retailerList", retailers)
        // Only connection-level failures get 3, so receivers can tell poor connectivity from other
        // errors.
        val what = when (e) {
            is SocketTimeoutException, is UnknownHostException ,is ConnectException, is SocketException -> {
                3
            }
            else -> {
                2
            }
        }
        ResponseRouter(context, null, handlerCallBack, bundle, what).notifyResult()
    }
}
