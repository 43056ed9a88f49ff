package com.gz.vitalwires.db

import android.content.Context
import com.gz.vitalwires.dao.Retailer
import com.gz.vitalwires.model.Response.MyResponse
import com.gz.vitalwires.sqlite.DataStoreManager
import java.net.ConnectException
import java.net.SocketException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.Calendar
import retrofit2.Response
import unnamed.ActivityCallbacks
import unnamed.ObjectReceiver
import unnamed.PreferenceKeys
import unnamed.ResponseRouter

fun viewRetailerResult(response: Response<MyResponse<Retailer>>?, ctx: Context, retailer: Retailer, savedTimeStamp: String, dataStoreManager: DataStoreManager, currCal: Calendar) {
    var retailer = retailer
    try {
        // A null response or null body ends silently with no callback.
        if (response != null) {
            val objectResponse: MyResponse<Retailer>? = response.body()
            if (objectResponse != null) {
                if (objectResponse.isSuccess) {// no error
                    // Null data becomes an empty Retailer, so the receiver always gets an object.
                    retailer = if(objectResponse.data==null) {
                        Retailer()
                    } else {
                        objectResponse.data!!
                    }
                    (ctx as ActivityCallbacks).sendObject(retailer)
                    // An empty saved timestamp means no "Retailer" row exists yet, so create one.
                    // Otherwise update it with the current millis.
                    if (savedTimeStamp.equals("")) {
                        DBManager.dataSource.createTimeStamp(dataStoreManager.getString(PreferenceKeys.emailIdKey, ""), "Retailer", "" + currCal.timeInMillis)
                    } else
                        DBManager.dataSource.updateByUsername(dataStoreManager.getString(PreferenceKeys.emailIdKey, ""), "Retailer", "" + currCal.timeInMillis)
                    DBManager.dataSource.createRetailerDistributors(retailer.retailerTeamMapping)

                } else { // an error occurred in the network request
                    // Falls back to "error" when the body carries no data_error.
                    retailer.errorMessage = if(response.body()?.data_error == null)
                        "error"
                    else
                        response.body()?.data_error?.message
                    ResponseRouter(ctx, response.body()?.data_error, "objectpasser", "object_passer", retailer, retailer.errorMessage).handleError()
                }
            }
        }
    }catch (exception: Exception){
        if(ctx is ObjectReceiver){
            exception.printStackTrace()
            val slist: String
            if(exception is SocketTimeoutException || exception is UnknownHostException
                || exception is ConnectException || exception is SocketException) {
                DBManager.hasTimeoutError = true
                slist = "list_low_net"
            } else
                slist = "list"
            ResponseRouter(ctx,null,"objectpasser",slist,ctx,null).notifyResult()
        }
    }
}
