package com.gz.vitalwires.db

import android.content.Context
import com.gz.vitalwires.dao.RetailerVisitTarget
import com.gz.vitalwires.model.Response.MyResponse
import com.gz.vitalwires.model.Response.Request.FilterBody
import com.gz.vitalwires.model.Response.Request.FilterRequest
import com.gz.vitalwires.model.Response.Request.SortRequest
import com.gz.vitalwires.rest.ApiClient
import java.net.ConnectException
import java.net.SocketException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import kotlinx.coroutines.withContext
import retrofit2.Response
import unnamed.DataNotifier
import kotlinx.coroutines.Dispatchers
import unnamed.ResponseRouter

suspend fun fetchRetailerVisitTargets(
    filterRequest: FilterRequest?,
    sortRequest: SortRequest,
    search: String,
    page: Int,
    limit: Int,
    retailerVisitListPasser: DataNotifier<RetailerVisitTarget>,
    context: Context
) {
    var response: Response<MyResponse<ArrayList<RetailerVisitTarget>>>? = null
    try {
        val apiService = ApiClient.getApiInterface(0, 0)
        // Filter and sort travel in the request body; search, page and limit go as separate
        // arguments.
        val filterBody = FilterBody().apply {
            filter = filterRequest
            sort = sortRequest
        }
        response = apiService?.getRetailerVisitTargetWithFilter(
            filterBody, true, search, page, true, limit
        )
    } catch (e: Exception) {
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
        // On failure the list passer gets the error tag with an empty list and a zero. This goes
        // through the app context, not the caller's context.
        ResponseRouter(
            DBManagerKotlin.getAppContext(),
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

    // Delivery runs even after an exception. Response is then null and nothing more is sent.
    // Unlike the status fetch, this uses Dispatchers.Main.
    withContext(Dispatchers.Main) {
        deliverRetailerVisitTargets(response, retailerVisitListPasser, context)
    }
}
