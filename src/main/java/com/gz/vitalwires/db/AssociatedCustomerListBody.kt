package com.gz.vitalwires.db

import android.content.Context
import android.os.Looper
import com.gz.vitalwires.dao.AssociatedCustomersData
import com.gz.vitalwires.model.Response.MyResponse
import com.gz.vitalwires.rest.ApiClient
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import retrofit2.Response
import kotlinx.coroutines.Dispatchers
import unnamed.DataPasser
import unnamed.SharedAdapters
import unnamed.ResponseRouter
import java.net.ConnectException
import java.net.SocketException
import java.net.SocketTimeoutException
import java.net.UnknownHostException

fun CoroutineScope.associatedCustomerListBody(
    retailerId: String?,
    scenario: String?,
    context: Context,
    passer: DataPasser<AssociatedCustomersData>
) {
    // Looper.prepare throws if the thread already has a looper, so it runs only when there is
    // none.
    if (Looper.myLooper() == null) {
        Looper.prepare()
    }
    launch(Dispatchers.IO) {
        var response: Response<MyResponse<ArrayList<AssociatedCustomersData>>>? = null

        try {
            // A null retailerId or scenario throws here and is reported through the catch as
            // "list_data", not as a network failure.
            val retailer = retailerId!!
            val scenarioValue = scenario!!
            val apiInterface = ApiClient.getApiInterface(0, 43200)
            apiInterface?.let {
               response= apiInterface.getAssociatedCustomer(true, retailer, scenarioValue)
            }
        } catch (e: Exception) {

            withContext(Dispatchers.IO) {

                var dataString = ""
                // Network failures map to "list_data_low_net" and set DBManager.hasTimeoutError;
                // only a successful response clears it again.
                when (e) {
                    is SocketTimeoutException -> {
                        dataString = "list_data_low_net"
                        DBManager.hasTimeoutError = true
                    }
                    is UnknownHostException -> {
                        dataString = "list_data_low_net"
                        DBManager.hasTimeoutError = true
                    }
                    is ConnectException -> {
                        dataString = "list_data_low_net"
                        DBManager.hasTimeoutError = true
                    }
                    is SocketException -> {
                        dataString = "list_data_low_net"
                        DBManager.hasTimeoutError = true
                    }
                    else -> {
                        dataString = "list_data"
                    }
                }

                // The passer gets a null list here; response stays null, so the block below then
                // does nothing.
                ResponseRouter(context, null, "listpasser", dataString, null, null, passer, null, 0).notifyResult()
            }
        }
        withContext(Dispatchers.IO) {
            try {
                // With no API interface, response is null and the passer is never notified.
                response?.let {
                    it.body()?.let {
                        if (it.isSuccess) {
                            DBManager.hasTimeoutError = false
                            val list = it.data
                            passer.notifyDataPasser(list)

                        } else {
                            ArrayList<AssociatedCustomersData>()
                            // On a failed result the error is shown and the passer is not
                            // notified.
                            ResponseRouter(context, it.data_error, false, it.data_error.message).handleError()
                        }
                    } ?: run {
                        // no body: hand an empty list to the passer
                        val list = ArrayList<AssociatedCustomersData>()
                        ResponseRouter(context, null, "listpasser", "list_data", null, null, passer, list, 0).notifyResult()
                    }
                }
            } catch (e: Exception) {
                // Any exception while delivering still notifies the passer, with the list from
                // printAndEmptyList.
                val list =  SharedAdapters.printAndEmptyList<AssociatedCustomersData>(e)
                ResponseRouter(context, null, "listpasser", "list_data", null, null, passer, list, 0).notifyResult()
            }
        }
    }

}
