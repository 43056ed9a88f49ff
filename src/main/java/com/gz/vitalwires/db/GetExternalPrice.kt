package com.gz.vitalwires.db

import android.content.Context
import com.gz.vitalwires.dao.SkuDetailsRequest
import com.gz.vitalwires.dao.SkuExternalPriceResponse
import com.gz.vitalwires.model.Response.MyResponse
import com.gz.vitalwires.rest.ApiClient
import java.net.ConnectException
import java.net.SocketException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import kotlinx.coroutines.withContext
import retrofit2.Response
import kotlinx.coroutines.Dispatchers
import unnamed.DataNotifier
import unnamed.ResponseRouter

//region GET_EXTERNAL_PRICE
suspend fun DBManagerKotlin.Companion.getExternalPrice(
    skuDetailsRequest: SkuDetailsRequest,
    skuListPasser: DataNotifier<SkuExternalPriceResponse>?, ctx: Context
) {

    // Stays null when the call throws, and externalPriceDeliver still receives that null below.
    var response: Response<MyResponse<SkuExternalPriceResponse>>? = null

    try {
        response = ApiClient.getApiInterface(0, 0)?.fetchskuexternalprice(skuDetailsRequest)

    } catch (e: Exception) {
        skuListPasser?.let {

            // Connection failures become "list_low_net" and set DBManager.hasTimeoutError; any
            // other exception is reported as "list".
            val event = when (e) {
                is SocketTimeoutException,
                is UnknownHostException,
                is ConnectException,
                is SocketException -> {
                    DBManager.hasTimeoutError = true
                    "list_low_net"
                }
                else -> "list"
            }
            val responseRouter = ResponseRouter(ctx, null, "listpasser", event, skuListPasser, null, null, ArrayList<SkuExternalPriceResponse>(), 0)
            responseRouter.notifyResult()
        }
    }

    // Runs on every path, including after the catch has already notified skuListPasser.
    withContext(Dispatchers.IO) {
        externalPriceDeliver(response, skuListPasser,ctx)
    }
}
//endregion
