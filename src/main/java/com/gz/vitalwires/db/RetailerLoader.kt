package com.gz.vitalwires.db

import android.content.Context
import com.gz.vitalwires.dao.DataSearchFilter
import com.gz.vitalwires.dao.Retailer
import com.gz.vitalwires.model.Response.MyResponse
import com.gz.vitalwires.rest.ApiClient
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import retrofit2.Response
import unnamed.ActivityCallbacks
import unnamed.DataNotifier
import unnamed.ResponseRouter
import java.net.ConnectException
import java.net.SocketException
import java.net.SocketTimeoutException
import java.net.UnknownHostException

fun CoroutineScope.getAllRetailers(
    searchData: DataSearchFilter,
    page: Int,
    context: Context
) = launch {
       // Stays null when the request throws, so the Main block then skips processing.
       var response: Response<MyResponse<ArrayList<Retailer>>>? =
           null

       try {
           val apiInterface = ApiClient.getInstance(0, 0)
           response = apiInterface?.getAllRetailers(page, searchData)
       } catch (ex: Exception) {
           // Network-level exceptions set the shared timeout flag and use the low-network tag; all
           // others use "list".
           val errorTag = if (ex is SocketTimeoutException
               || ex is UnknownHostException || ex is ConnectException || ex is SocketException) {
               DBManager.hasTimeoutError = true
               "list_low_net"
           } else {
               "list"
           }
           // This report runs on the launching coroutine's dispatcher, not Main, and needs context
           // to implement DataNotifier.
           ResponseRouter(
               DBManagerKotlin.appContext,
               null, "listpasser",
               errorTag,
               context as DataNotifier<Retailer>, null, null, null, 0
           ).notifyResult()
       }
       withContext(Dispatchers.Main) {
           try {
               response?.run {
                   val responseObj = this.body()
                   responseObj?.run {
                       // On success, context must also implement ActivityCallbacks; the page count
                       // is narrowed to Int.
                       if (this.isSuccess)  {
                           val retailList = data
                           (context as DataNotifier<Retailer>).notifyData(retailList)
                           (context as ActivityCallbacks).sendObject(this.pagination.pageCount.toInt())
                       } else {
                           // Server-reported errors go to handleError without cached data.
                           ResponseRouter(
                               context,
                               this.data_error,
                               false,
                               this.data_error.message
                           ).handleError()
                       }
                   }
               }
           } catch (ex: Exception) {
               // Same classification as above, for exceptions raised while reading the body.
               val errorTag = if (ex is SocketTimeoutException
                   || ex is UnknownHostException || ex is ConnectException || ex is SocketException) {
                   DBManager.hasTimeoutError = true
                   "list_low_net"
               } else {
                   "list"
               }
               ResponseRouter(
                   DBManagerKotlin.appContext,
                   null, "listpasser",
                   errorTag,
                   context as DataNotifier<Retailer>, null, null, null, 0
               ).notifyResult()
           }
       }


}
