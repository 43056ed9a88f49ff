package com.gz.vitalwires.db

import android.os.Handler
import com.gz.vitalwires.model.Response.LabelForRetailer
import com.gz.vitalwires.model.Response.MyResponse
import com.gz.vitalwires.rest.ApiClient
import kotlinx.coroutines.withContext
import retrofit2.Response
import kotlinx.coroutines.Dispatchers

//region FETCH_RETAILER_LABELS
suspend fun DBManagerKotlin.Companion.fetchRetailerLabels(retailerId:String,
                                                handler: Handler?
) {

    var response: Response<MyResponse<ArrayList<LabelForRetailer>>>?=null
    try {

         // If this throws, the response stays null.
         response = ApiClient.getApiInterface(0, 43200)?.getlabelsforRetailer(true,retailerId)

    } catch (e: Exception) {
        // The error is reported here. sendRetailerLabels below then gets a null response and sends
        // nothing, so only one notification goes out.
        withContext(Dispatchers.IO) {
            reportRetailerLabelsError(e,handler)
        }
    }


    withContext(Dispatchers.IO) {
        sendRetailerLabels(response,handler)
    }
}
//endregion
