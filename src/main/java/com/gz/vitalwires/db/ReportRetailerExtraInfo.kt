package com.gz.vitalwires.db

import android.os.Bundle
import android.os.Handler
import com.gz.vitalwires.dao.RetailerExtraInfoResponse
import com.gz.vitalwires.model.Response.MyResponse
import java.net.ConnectException
import java.net.SocketException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import retrofit2.Response
import unnamed.ResponseRouter

/**
 * The response may be null. In that case "retData" holds null in the bundle.
 */
fun DBManagerKotlin.Companion.reportRetailerExtraInfo(
    response: Response<MyResponse<RetailerExtraInfoResponse>?>?,
    e: Exception,
    handler: Handler
){
    val bundle = Bundle()
    bundle.putSerializable("retData", response?.body()?.data?.isFlaggedCustomer)
    // Network failures map to 3 and any other exception maps to 2, the same mapping the label
    // reporting uses.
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
