package com.gz.vitalwires.db

import android.content.Context
import com.gz.vitalwires.dao.TeamPerformanceStatus
import com.gz.vitalwires.dao.UserFilterRequest
import com.gz.vitalwires.dao.UserRequestBody
import com.gz.vitalwires.model.Response.MyResponse
import com.gz.vitalwires.rest.ApiClient
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.Response
import java.net.ConnectException
import java.net.SocketException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import unnamed.ObjectReceiver
import unnamed.ResponseRouter

/**
 * userId and searchText must be non-null; otherwise the !! below throws and the failure is
 * reported as a "list" error.
 */
suspend fun fetchFilteredTeamPerformanceStatus(
    userId: Int?,
    searchText: String?,
    userFilterRequest: UserFilterRequest,
    ctx: Context,
) {
    // Stays null if the call throws, and the second block then does nothing.
    var response: Response<MyResponse<TeamPerformanceStatus>>? = null
    try {
        val apiInterface = ApiClient.getApiInterface(0, 0)
        // The request body is built before the client is checked for null
        val requestBody = UserRequestBody(
            userId!!,
            searchText!!,
            userFilterRequest
        )
        response = apiInterface?.getFilteredTeamPerformanceStatus(requestBody)
            ?: throw IllegalStateException("API client unavailable")
    } catch (e: Exception) {
        withContext(Dispatchers.IO) {
            // Failures are reported only when ctx is an ObjectReceiver; otherwise they are just
            // dropped.
            if (ctx is ObjectReceiver) {
                e.printStackTrace()
                var errorType = "list"
                // Timeouts, unknown hosts, refused connections and socket errors set the shared
                // timeout flag and report "list_low_net"; any other exception reports "list".
                if (e is SocketTimeoutException || e is UnknownHostException
                    || e is ConnectException || e is SocketException
                ) {
                    DBManager.hasTimeoutError = true
                    errorType = "list_low_net"
                }
                ResponseRouter(ctx, null, "objectpasser", "object_with_data", null as Any?, errorType).notifyResult()
            }
        }
    }

    withContext(Dispatchers.IO) {
        try {
            if (response == null) return@withContext
            val myResponse = response.body() ?: throw IllegalStateException("Empty response body")
            // A null body, such as from an unsuccessful HTTP status, is reported as a "list" error.
            myResponse?.apply {
                if (this.isSuccess) {
                    (ctx as ObjectReceiver).setChartData(data)
                } else {
                    ResponseRouter(ctx, data_error).handleError()
                }
            }
        } catch (e: Exception) {
            if (ctx is ObjectReceiver) {
                e.printStackTrace()
                var errorType = "list"
                if (e is SocketTimeoutException || e is UnknownHostException
                    || e is ConnectException || e is SocketException
                ) {
                    DBManager.hasTimeoutError = true
                    errorType = "list_low_net"
                }
                ResponseRouter(ctx, null, "objectpasser", "object_with_data", null as Any?, errorType).notifyResult()
            }
        }
    }
}
