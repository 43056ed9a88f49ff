package com.gz.vitalwires.db

import android.app.Activity
import android.content.Context
import com.gz.vitalwires.dao.RecommendedCustomers
import com.gz.vitalwires.dao.RecommendedRouteDao
import com.gz.vitalwires.model.Response.MyResponse
import com.gz.vitalwires.rest.ApiClient
import java.net.ConnectException
import java.net.SocketException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.ActivityCallbacks
import unnamed.CoroutineDispatchers
import unnamed.DataNotifier
import unnamed.ResponseRouter

class DBManagerKotlin {
    companion object{
        /**
         * Returns the launched Job at once without waiting for the request. The filter strings and
         * page go to the API unchanged.
         */
        fun CoroutineScope.getRecommendedCustomers(
                routeId: String,
                priority: String,
                notScheduleFrequency: String,
                tasks: String,
                refIds: String,
                search: String,
                sort: String,
                page: Int,
                routeListPasser: DataNotifier<RecommendedCustomers>?,
                context: Context) = launch {
            // The request runs on the IO dispatcher. Only the later result handling moves to the
            // main dispatcher.
            launch(CoroutineDispatchers.io())
            {
                // Stays null when the call throws, so the main-thread block below is skipped once
                // the error has been routed.
                var response: retrofit2.Response<MyResponse<ArrayList<RecommendedCustomers>>>? = null
                try {
                    // If getApiInterface returns null, response stays null and the caller is never
                    // notified of data or an error.
                    response = ApiClient.getApiInterface(3600, 43200)?.getRecommendedCustomers(true, routeId, priority
                            , notScheduleFrequency, tasks, refIds, search, sort, page)
                } catch (e: Exception) {
                    val list = ArrayList<RecommendedCustomers>()
                    if (routeListPasser != null) {
                        var errorType="list"
                        // Network-level failures set the shared timeout flag and report
                        // "list_low_net". Any other exception reports plain "list".
                        if (e is SocketTimeoutException || e is UnknownHostException || e is ConnectException || e is SocketException) {
                            DBManager.hasTimeoutError = true
                            errorType="list_low_net"
                        }
                        // The failure is reported from the IO dispatcher, before any switch to
                        // main, with an empty list as the payload.
                        ResponseRouter(
                                context,
                                null,
                                "listpasser",
                                errorType,
                                routeListPasser,
                                dataPasser = list
                        ).notifyResult()
                    }
                }
                withContext(CoroutineDispatchers.main())
                {
                    response?.let { currentResponse ->
                        var didUpdateUI = false
                        // Retrofit gives a null body for non-2xx responses, so such responses
                        // notify nothing here.
                        var res = currentResponse.body()
                        if (res != null) {
                            if (res.isSuccess) {
                                val dataList = res.data
                                (context as ActivityCallbacks).sendObject(res.pagination.pageCount.toInt())
                                if (routeListPasser != null) {
                                    routeListPasser?.notifyData(dataList)
                                    didUpdateUI = true
                                }
                            } else {
                                // An unsuccessful result is routed only when data_error is
                                // present. Otherwise nothing is notified.
                                res.data_error?.let {
                                    val list = ArrayList<RecommendedCustomers>()
                                    if (routeListPasser != null) {
                                        ResponseRouter(
                                                context,
                                                it,
                                                "listpasser",
                                                "list",
                                                routeListPasser,
                                                dataPasser = list
                                        ).handleError()
                                        didUpdateUI = true
                                    }
                                }
                            }

                        }
                        if (!didUpdateUI) {
                            (context as Activity).runOnUiThread {
                            }
                        }
                    }

                }
            }


        }

        //RECOMMENDED_ROUTES
        suspend fun getRecommendedRoutes(routeListPasser: DataNotifier<RecommendedRouteDao>?, context: Context)
        {
            // Suspends the caller until the IO job below finishes, unlike getRecommendedCustomers,
            // which returns a Job immediately.
            coroutineScope {
                launch(CoroutineDispatchers.io())
                {
                    var response: retrofit2.Response<MyResponse<ArrayList<RecommendedRouteDao>>>? = null
                    try {
                        response = ApiClient.getApiInterface(3600, 43200)?.getRecommendedRoutes(true)
                    } catch (e: Exception) {
                        val list = ArrayList<RecommendedRouteDao>()
                        if (routeListPasser != null) {
                            var errorType="list"
                            // As in getRecommendedCustomers, connectivity exceptions set the
                            // shared timeout flag and report "list_low_net".
                            if (e is SocketTimeoutException || e is UnknownHostException || e is ConnectException || e is SocketException) {
                                DBManager.hasTimeoutError = true
                                errorType="list_low_net"
                            }
                            ResponseRouter(
                                    context,
                                    null,
                                    "listpasser",
                                    errorType,
                                    routeListPasser,
                                    dataPasser = list
                            ).notifyResult()
                        }
                    }
                    withContext(CoroutineDispatchers.main())
                    {
                        response?.let { currentResponse ->
                            var didUpdateUI = false
                            // A null body, which Retrofit gives for non-2xx status, produces no
                            // callback.
                            var res = currentResponse.body()
                            if (res != null) {
                                // Unlike getRecommendedCustomers, no page count is sent to the
                                // host here.
                                if (res.isSuccess) {
                                    val dataList = res.data
                                    if (routeListPasser != null) {
                                        routeListPasser?.notifyData(dataList)
                                        didUpdateUI = true
                                    }
                                } else {
                                    res.data_error?.let {
                                        val list = ArrayList<RecommendedRouteDao>()
                                        if (routeListPasser != null) {
                                            ResponseRouter(
                                                    context,
                                                    it,
                                                    "listpasser",
                                                    "list",
                                                    routeListPasser,
                                                    dataPasser = list
                                            ).handleError()
                                            didUpdateUI = true
                                        }
                                    }
                                }

                            }
                            if (!didUpdateUI) {
                                (context as Activity).runOnUiThread {
                                }
                            }
                        }

                    }
                }
            }
        }
    }
}
