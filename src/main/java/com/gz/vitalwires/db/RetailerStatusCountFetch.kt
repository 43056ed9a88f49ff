package com.gz.vitalwires.db

import android.content.Context
import com.gz.vitalwires.dao.RetailerStatus
import com.gz.vitalwires.model.Response.MyResponse
import com.gz.vitalwires.rest.ApiClient
import java.net.ConnectException
import java.net.SocketException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import kotlinx.coroutines.withContext
import retrofit2.Response
import unnamed.Consumer2
import kotlinx.coroutines.Dispatchers

suspend fun fetchRetailerStatusCount(
    statusPasser: Consumer2<RetailerStatus?>?,
    context: Context
) {
    var response: Response<MyResponse<RetailerStatus>>? = null
    try {
        val apiService = ApiClient.getApiInterface(0, 0)
        // If apiService is null, response stays null, so delivery later does nothing.
        response = apiService?.getRetailerStatusCount(true)
    } catch (e: Exception) {
        ArrayList<Any>()
        if (statusPasser != null) {
            // Network failures are reported separately from other errors
            val errorMsg = when (e) {
                is SocketTimeoutException,
                is UnknownHostException,
                is ConnectException,
                is SocketException -> {
                    DBManager.hasTimeoutError = true
                    "list_low_net"
                }
                else -> "list"
            }
            statusPasser.sendmessage(errorMsg)
        }
    }

    // Delivery always runs, even after an exception. Response is then still null, so only the
    // error message sent above reaches the caller.
    withContext(Dispatchers.Main) {
        deliverRetailerStatus(response, statusPasser, context)
    }
}
