package com.gz.vitalwires.db

import android.content.Context
import com.gz.vitalwires.model.Response.MyResponse
import com.gz.vitalwires.model.Response.RetailerLedgerInfo
import java.net.ConnectException
import java.net.SocketException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import retrofit2.Response
import unnamed.ResponseRouter
import unnamed.SkuCategoryListener

suspend fun deliverRetailerOutstandingBalance(
    call: Response<MyResponse<ArrayList<RetailerLedgerInfo>>>?,
    context: Context
) {
        try {
            // A null call or a null body ends here without notifying anyone.
            if(call==null) return
            val response = call.body()
            if (response != null) {
                if (response.isSuccess) {
                    // A context that is not a SkuCategoryListener throws on the cast below and is
                    // reported as "list_data".
                    val skuList = response.data
                    (context as SkuCategoryListener<RetailerLedgerInfo>).notifyDataPasser1(skuList)
                } else {
                    val list: ArrayList<RetailerLedgerInfo> = ArrayList()
                    // Errors are routed through the application context, not the context passed
                    // in.
                    ResponseRouter(DBManagerKotlin.getAppContext(),
                        response.data_error, "retailerpasser", "list", list).handleError()
                }
            }
        } catch (e: Exception) {
            val list: ArrayList<RetailerLedgerInfo> = ArrayList()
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
                }, list).handleError()
        }
}
