package com.gz.vitalwires.db

import android.content.Context
import com.gz.vitalwires.dao.DataSearchFilter
import com.gz.vitalwires.model.Response.MyResponse
import com.gz.vitalwires.model.Response.TeamDetails
import com.gz.vitalwires.rest.ApiClient
import java.net.ConnectException
import java.net.SocketException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.ArrayList
import kotlinx.coroutines.withContext
import retrofit2.Response
import unnamed.ActivityCallbacks
import kotlinx.coroutines.Dispatchers
import unnamed.DataNotifier
import unnamed.ResponseRouter

/**
 * Loads one page of teams matching searchData. The context must implement both DataNotifier and
 * ActivityCallbacks, because results are delivered through casts to each.
 */
suspend fun getRoleWiseUsers(searchData: DataSearchFilter, page: Int, context: Context){
    var response: Response<MyResponse<ArrayList<TeamDetails>?>?>? = null
    try {

        response = ApiClient.create(0, 0)?.getAllTeams(page, searchData) as Response<MyResponse<ArrayList<TeamDetails>?>?>?
    }
    catch (t:Exception){
        // Execution continues after this catch with a null response, so the block below sends
        // nothing more.
        withContext(Dispatchers.Default) {
            val listpasser = context as DataNotifier<TeamDetails>
            val errorTag = when(t){
                is SocketTimeoutException,is UnknownHostException,
                is ConnectException,is SocketException -> {DBManager.hasTimeoutError = true
                    "list_low_net"
                }
                else->"list"
            }
            // Errors are routed through the application context, not the caller's context. The
            // caller is reached only through listpasser.
            ResponseRouter(
                DBManagerKotlin.appContext,
                null,
                "listpasser",
                errorTag,
                listpasser,
                null,
                null,
                null,
                0
            ).notifyResult()
        }
    }
    withContext(Dispatchers.Default) {
        try {
            val body = response?.body()
            // A null body, from no response or a non-2xx status, produces no callback.
            if (body != null) {
                if (body.isSuccess()) {

                    val data = body.getData()
                    (context as DataNotifier<TeamDetails>).notifyData(data)
                    // The data is delivered before the page count.
                    val pageCount =  body.getPagination().pageCount.toInt()
                    (context as ActivityCallbacks).sendObject(pageCount)
                }
                else {
                    ResponseRouter(
                        context,
                        body.getData_error()
                    ).handleError()

                }
            }
        } catch (t: Exception) {
            // This also catches failures thrown while delivering results, such as a failed cast.
            // Those are reported with the "list" tag.
            val listpasser = context as DataNotifier<TeamDetails>
            val errorTag = when(t){
                is SocketTimeoutException,is UnknownHostException,
                is ConnectException,is SocketException-> {DBManager.hasTimeoutError = true
                    "list_low_net"
                }
                else->"list"
            }
            ResponseRouter(
                DBManagerKotlin.appContext,
                null,
                "listpasser",
                errorTag,
                listpasser,
                null,
                null,
                null,
                0
            ).notifyResult()
        }
    }
}
