package com.gz.vitalwires.db

import android.os.Bundle
import android.os.Handler
import android.os.Message
import com.gz.vitalwires.model.Response.LabelForRetailer
import com.gz.vitalwires.model.Response.MyResponse
import java.net.ConnectException
import java.net.SocketException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import retrofit2.Response
import unnamed.ResponseRouter

//region SEND_RETAILER_LABELS_RESULT
fun DBManagerKotlin.Companion.sendRetailerLabels(
    response: Response<MyResponse<ArrayList<LabelForRetailer>>>?,
    handler: Handler?
) {
    try {
        // A null response sends nothing, because the whole block is skipped.
        response?.let {

            // This is null only when body() is null; a parsed body takes one of the two branches
            // below.
            val sendRetailerLabels = it?.body()?.let {
                if (it.isSuccess()) {
                    val data = it.getData()
                    // The handler must be non-null here. A null handler throws, which is reported
                    // by the catch below.
                    val message: Message = handler!!.obtainMessage()
                    val bundle = Bundle()
                    bundle.putSerializable("label", data)
                    // 1 marks a successful label list in the "label" key.
                    message.what = 1
                    message.data = bundle
                    handler.sendMessage(message)
                } else {
                    // A failed body still carries an empty list, with data_error passed along as
                    // the error, using type 2.
                    val data = ArrayList<LabelForRetailer>()
                    val bundle = Bundle()
                    bundle.putSerializable("label", data)
                    val responseRouter = ResponseRouter(appContext, it.data_error, handler, bundle, 2)
                    responseRouter.handleError()

                }
            }

            // No body: report an empty label list as an error
            if(sendRetailerLabels==null){
                val data = ArrayList<LabelForRetailer>()
                val bundle = Bundle()
                bundle.putSerializable("label", data)
                val responseRouter = ResponseRouter(appContext, response?.body()?.data_error, handler, bundle, 2)
                responseRouter.handleError()
            }

        }
    } catch (e: Exception) {
        // Uses the same mapping as reportRetailerLabelsError: network failures give 3, other
        // exceptions give 2, and "label" is null.
        val bundle = Bundle()
        bundle.putSerializable("label",null)
        val notificationType = when (e) {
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
        val responseRouter = ResponseRouter(appContext, null, handler, bundle, notificationType)
        responseRouter.notifyResult()
    }
}
//endregion
