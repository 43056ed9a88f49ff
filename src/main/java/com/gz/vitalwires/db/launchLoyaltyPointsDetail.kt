package com.gz.vitalwires.db

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import com.gz.vitalwires.PointsEarnedRedeem
import com.gz.vitalwires.dao.LoyaltyPointsData
import com.gz.vitalwires.dao.LoyaltyPointsRequest
import com.gz.vitalwires.model.Response.MyResponse
import com.gz.vitalwires.rest.ApiClient
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.net.ConnectException
import java.net.SocketException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import retrofit2.Response
import unnamed.ResponseRouter

/**
 * Every message to the handler is sent from the main dispatcher.
 */
fun CoroutineScope.launchLoyaltyPointsDetail(id: String, handlerLoyaltyPoints: Handler?, ctx: PointsEarnedRedeem?) {
    //Prepare the current thread to become a Looper thread.
    if (Looper.myLooper() == null) {
        //define a Looper object within the current thread
        Looper.prepare()
    }
    val loyaltyPointsRequest = LoyaltyPointsRequest()
    loyaltyPointsRequest.id = id
    // Fetch the details off the main thread
    this.launch(Dispatchers.IO) {
        var response: Response<MyResponse<ArrayList<LoyaltyPointsData>>>? = null
        try {
            // getClient may yield null; response then stays null and the main-thread block below
            // sends nothing.
            response = ApiClient.getClient(0, 0)?.getLoyaltyPointsDetail(true, loyaltyPointsRequest);

        } catch (e: Exception) {
            //Now back on the the UI Dispatcher
            withContext(Dispatchers.Main) {

                // After a thrown request the main-thread block below still runs, but with response
                // null it sends nothing, so this is the only message.
                val message: Message
                val loyaltyPointsList = ArrayList<LoyaltyPointsData>()
                if (handlerLoyaltyPoints != null) {
                    message = handlerLoyaltyPoints.obtainMessage()
                    val bundle = Bundle()
                    // The list is always empty here, so the payload is null.
                    bundle.putSerializable("loyaltyPointsList", loyaltyPointsList.firstOrNull())
                    message.what = if ((e is SocketTimeoutException) or (e is UnknownHostException) or (e is ConnectException) or (e is SocketException)) 3 else 2
                    message.data = bundle
                    handlerLoyaltyPoints.sendMessage(message)
                }
            }
        }
        //Now back on the the UI Dispatcher
        withContext(Dispatchers.Main) {
            var bundle: Bundle? = null
            try {
                if (response != null) {
                    val responseBody = response!!.body()
                    if (responseBody == null) {
                        bundle = Bundle()
                        bundle!!.putSerializable("loyaltyPointsList", null)
                        ResponseRouter(
                            ctx,
                            response!!.body()!!.getData_error(),
                            handlerLoyaltyPoints,
                            bundle,
                            2
                        ).handleError()
                    } else if (responseBody.isSuccess()) {
                        // Success clears the timeout flag that network failures set.
                        DBManager.hasTimeoutError = false
                        val loyaltyPointsList =
                            responseBody.data

                        val message = handlerLoyaltyPoints!!.obtainMessage()
                        bundle = Bundle()
                        // Only the first entry is sent. An empty data list or a null handler
                        // throws here and is reported by the catch below with flag 2.
                        bundle.putSerializable("loyaltyPointsList",  loyaltyPointsList?.get(0))
                        bundle.putSerializable("loyaltyPagination", responseBody.pagination)
                        // what 1 marks success; the failure paths use 2 or 3.
                        message.what = 1
                        message.data = bundle
                        handlerLoyaltyPoints!!.sendMessage(message)
                    } else {
                        bundle = Bundle()
                        bundle!!.putSerializable("loyaltyPointsList", null)
                        ResponseRouter(
                            ctx,
                            response!!.body()!!.getData_error(),
                            handlerLoyaltyPoints,
                            bundle,
                            2
                        ).handleError()
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()

                bundle = Bundle()
                bundle!!.putSerializable("loyaltyPointsList", null)

                // Connectivity failures map to 3, any other exception to 2.
                var errorFlag = if ((e is SocketTimeoutException) or (e is UnknownHostException) or (e is ConnectException) or (e is SocketException)) {
                    3
                } else {
                    2
                }
                ResponseRouter(ctx, null, handlerLoyaltyPoints, bundle, errorFlag)
                    .notifyResult()
            }



        }


    }

}
