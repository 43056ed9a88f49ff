package com.gz.vitalwires.db

import android.content.Context
import android.os.Bundle
import android.os.Handler
import com.gz.vitalwires.dao.LoyaltyPointsData
import com.gz.vitalwires.dao.LoyaltyPointsRequest
import com.gz.vitalwires.model.Response.MyResponse
import com.gz.vitalwires.rest.ApiClient
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext
import unnamed.BundleFactory
import kotlinx.coroutines.Dispatchers
import unnamed.ResponseRouter
import unnamed.SharedAdapters

/**
 * Fetches one page of 50 loyalty records and reports through the handler: what 1 on success, 2 on
 * errors or an empty list, 3 on connection failures.
 */
suspend fun CoroutineScope.loadLoyaltyPoints(page: Int, loyaltyPointsRequest: LoyaltyPointsRequest, handlerAccountStatement: Handler, ctx: Context){

    var response: retrofit2.Response<MyResponse<ArrayList<LoyaltyPointsData>>>? =
        null



    try {
        response = ApiClient.getClient(0, 0)?.getLoyaltyPoints(true, page, 50, loyaltyPointsRequest)

    } catch (e: Exception) {
        // The response stays null after this, so the block below sends no second message.
        withContext(Dispatchers.Main) {

            // Report an empty list to the handler
            val loyaltyPointsList: ArrayList<LoyaltyPointsData> = ArrayList()
            if (handlerAccountStatement != null) {
                val message = handlerAccountStatement.obtainMessage()
                val bundle = Bundle()
                bundle.putSerializable("loyaltyPointsList", loyaltyPointsList)
                message.what = if (e is SocketTimeoutException || e is UnknownHostException || e is java.net.ConnectException || e is java.net.SocketException) 3 else 2
                message.data = bundle
                handlerAccountStatement.sendMessage(message)
            }
        }

    }

    withContext(Dispatchers.Main) {
        try {

            if (response != null) {
                val apiResponse = response.body()
                if (apiResponse != null && apiResponse.isSuccess) {
                    // A successful reply clears the shared timeout flag.
                    DBManager.hasTimeoutError = false
                    val loyaltyPointsList = apiResponse.data
                    val message = handlerAccountStatement.obtainMessage()
                    val bundle = Bundle()
                    bundle.putSerializable("loyaltyPointsList", loyaltyPointsList)
                    bundle.putSerializable("loyaltyPagination", apiResponse.getPagination())
                    message.what = 1
                    message.data = bundle
                    handlerAccountStatement.sendMessage(message)


                } else {
                    val loyaltyPointsList: ArrayList<LoyaltyPointsData> = ArrayList()
                    val bundle = Bundle()
                    bundle.putSerializable("loyaltyPointsList", loyaltyPointsList)
                    // A null body throws here and is reported by the catch below with what 2.
                    val respError = response.body()!!.data_error
                    ResponseRouter(ctx, respError, handlerAccountStatement, bundle, 2).handleError()

                }

            }


        } catch (e: Exception) {

            val bundle = BundleFactory.ofSerializable("loyaltyPointsList", SharedAdapters.printAndEmptyList<LoyaltyPointsData>(e))
            var what: Int
            // Timeouts, unknown hosts and socket or connect failures report 3. Every other
            // exception reports 2.
            if (e is SocketTimeoutException || e is UnknownHostException || e is java.net.ConnectException || e is java.net.SocketException) {
                what = 3
            } else {
                what = 2
            }
            ResponseRouter(ctx, null, handlerAccountStatement, bundle, what).notifyResult()

        }
    }


}
