package com.gz.vitalwires.db

import android.content.Context
import com.gz.vitalwires.dao.RetailerVisitTarget
import com.gz.vitalwires.model.Response.MyResponse
import java.net.ConnectException
import java.net.SocketException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import retrofit2.Response
import unnamed.DataNotifier
import unnamed.ResponseRouter

/**
 * A null response or null body does nothing. Success passes data straight to the notifier; a
 * failed body goes to ResponseRouter.handleError with the caller's context.
 */
fun deliverRetailerVisitTargets(
    response: Response<MyResponse<ArrayList<RetailerVisitTarget>>>?,
    retailerVisitListPasser: DataNotifier<RetailerVisitTarget>,
    context: Context
) {
    try {
        response?.let {
            val json = response.body()

            if (json != null) {
                if (json.isSuccess) {
                    val data = json.data
                    retailerVisitListPasser.notifyData(data)
                } else {
                    val errorResponse = json.data_error
                    val routerObj = ResponseRouter(
                        context,
                        errorResponse,
                        false,
                        errorResponse.message
                    )
                    routerObj.handleError()
                }
            }
        }
    } catch (e: Exception) {
        // Exceptions raised while notifying get the same tags as fetch failures. Here the router
        // uses the caller's context instead of the app context.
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
        ResponseRouter(
            context,
            null,
            "listpasser",
            errorMsg,
            retailerVisitListPasser,
            null,
            null,
            ArrayList<RetailerVisitTarget>(),
            0
        ).notifyResult()
    }
}
