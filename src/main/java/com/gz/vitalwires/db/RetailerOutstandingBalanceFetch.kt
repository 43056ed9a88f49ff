package com.gz.vitalwires.db

import android.content.Context
import com.gz.vitalwires.model.Response.MyResponse
import com.gz.vitalwires.model.Response.RetailerLedgerInfo
import com.gz.vitalwires.rest.ApiClient
import java.net.ConnectException
import java.net.SocketException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import kotlinx.coroutines.withContext
import retrofit2.Response
import kotlinx.coroutines.Dispatchers
import unnamed.ResponseRouter

suspend fun fetchRetailerOutstandingBalance(
    retailerId: Int,
    distributorId: String,
    context: Context
) {
    var call: Response<MyResponse<ArrayList<RetailerLedgerInfo>>>? = null
    try {
        // Unlike the retailer fetch, this passes a non-zero second argument of 60 * 60 * 12 =
        // 43200.
        val apiInterface = ApiClient.getApiInterfaceWithCache(0, 60 * 60 * 12)
        call = apiInterface?.getRetailerOutstandingBalance(true, retailerId, distributorId)
    } catch (e: Exception) {
        val retailers: ArrayList<RetailerLedgerInfo> = ArrayList()
        ResponseRouter(DBManagerKotlin.getAppContext(),
            null,
            "retailerpasser",
            when (e) {
                is SocketTimeoutException, is UnknownHostException, is ConnectException, is SocketException -> {
                    "list_data_low_net"
                }
                else -> {
                    "list_data"
                }
            }, retailers).handleError()
    }
    // Delivery runs on the io dispatcher, so the listener is called off the main thread.
    withContext(Dispatchers.IO) {
        deliverRetailerOutstandingBalance(call, context)
    }
}
