package com.gz.vitalwires.db

import android.app.Activity
import android.content.Context
import com.gz.vitalwires.dao.OverduePayment
import com.gz.vitalwires.model.Response.MyResponse
import com.gz.vitalwires.rest.ApiClient
import java.net.ConnectException
import java.net.SocketException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.ArrayList
import kotlinx.coroutines.invoke
import kotlinx.coroutines.launch
import retrofit2.Response
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import unnamed.DataNotifier
import unnamed.ResponseRouter

fun CoroutineScope.getRetailerOverdue(retailerId: String, routeListPasser: DataNotifier<OverduePayment>?, context: Context) = launch {
    launch(Dispatchers.Default) {
        // Stays null if the call throws, so the main-thread block below then delivers nothing
        // more.
        var response: Response<MyResponse<ArrayList<OverduePayment>>>? = null
        try {
            response = ApiClient.getClient(0, 0)?.getRetailerOverdue(retailerId)
        }catch (e: Exception) {
            val errorList = arrayListOf<OverduePayment>()
            routeListPasser?.let {
                when(e) {
                    is SocketTimeoutException, is UnknownHostException, is ConnectException, is java.net.SocketException -> {
                        // Network-level failures set the shared timeout flag and report with
                        // "list_low_net" instead of "list".
                        DBManager.hasTimeoutError = true
                        ResponseRouter(context, null, "listpasser", "list_low_net", it, null, null, errorList, 0).notifyResult()
                    }
                    else -> ResponseRouter(context, null, "listpasser", "list", it, null, null, errorList, 0).notifyResult()
                }
            }
        }
        Dispatchers.Main.invoke{
            // Set only when the passer received data or an error; checked below.
            var scopeNotifyComplete = false
            response?.also { r ->
                r.body()?.also { b->
                    if(b.isSuccess) {
                        routeListPasser?.also {
                            it.notifyData(b.data)
                            scopeNotifyComplete = true
                        }
                    }else {
                        b.data_error?.also { errorResponse ->
                            val errorList = arrayListOf<OverduePayment>()
                            routeListPasser?.also {
                                ResponseRouter(context, errorResponse, "listpasser", "list", it, null, null, errorList, 0).handleError()
                                scopeNotifyComplete = true
                            }
                        }
                    }
                }
                // Reached when the body is null, a failure has no data_error, or the passer is
                // null.
                if(!scopeNotifyComplete) {
                    // Nothing was delivered to the passer; no feedback is shown.
                    (context as Activity).runOnUiThread {
                    }
                }
            }
        }
    }
}
