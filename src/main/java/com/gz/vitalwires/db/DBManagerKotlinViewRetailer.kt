package com.gz.vitalwires.db

import android.content.Context
import com.gz.vitalwires.dao.Retailer
import com.gz.vitalwires.model.Response.MyResponse
import com.gz.vitalwires.rest.ApiClient
import com.gz.vitalwires.sqlite.DataStoreManager
import java.net.ConnectException
import java.net.SocketException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.Calendar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.Response
import unnamed.ObjectReceiver
import unnamed.ResponseRouter

/**
 * Main coroutine network call. It asynchronously calls the server endpoint to get retailer details.
 */
suspend fun viewRetailer(retailerId:String, ctx: Context, savedTimeStamp:String, dataStoreManager: DataStoreManager, currCal: Calendar) {
    var response: Response<MyResponse<Retailer>>?=null
    // Empty fallback that the result step replaces on success.
    var retailer = Retailer()
    try {
        response = ApiClient.getApiInterface(0, 0)
            ?.getViewRetailer(true, retailerId, "team_mapping")
    } catch (e: Exception) {
        // Only ObjectReceiver contexts are told about a failed request. Other contexts get no
        // notification.
        if (ctx is ObjectReceiver) {
            e.printStackTrace()
            val slist: String
            // Connectivity failures set the timeout flag and route as "list_low_net". Any other
            // exception routes as "list".
            if (e is SocketTimeoutException
                || e is UnknownHostException
                || e is ConnectException
                || e is SocketException) {
                DBManager.hasTimeoutError = true
                slist = "list_low_net"
            } else {
                slist = "list"
            }
            ResponseRouter(ctx, null, "objectpasser", slist, ctx, null).notifyResult()
        }
    }
    // Runs even after a failure, with a null response, which the result step ignores.
    withContext(Dispatchers.Main){
        viewRetailerResult(response, ctx, retailer, savedTimeStamp, dataStoreManager, currCal)
    }
}
