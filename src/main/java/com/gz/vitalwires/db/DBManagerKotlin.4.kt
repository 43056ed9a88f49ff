package com.gz.vitalwires.db

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import com.gz.vitalwires.dao.Mtd_MSL
import com.gz.vitalwires.dao.RankData
import com.gz.vitalwires.model.Response.MyResponse
import com.gz.vitalwires.rest.ApiClient
import com.gz.vitalwires.rest.ApiInterfaceKotlin
import com.gz.vitalwires.sqlite.DataStoreManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.net.ConnectException
import java.net.SocketException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.ArrayList
import retrofit2.Response
import unnamed.ActivityCallbacks
import unnamed.CoroutineDispatchers
import unnamed.DataNotifier
import unnamed.PreferenceKeys
import unnamed.ResponseRouter

class DBManagerKotlin {
    companion object {

        /** Fetches the MTD MSL product list for a retailer and posts it to the handler. */
        fun CoroutineScope.getProductMtdMsl(ctx: Context,mtdDateTime : String,
                                            retailer_id:String?,mslHandler: Handler?) {

            launch {

            // Throws ClassCastException if ctx does not implement ActivityCallbacks.
            val notifier: ActivityCallbacks = ctx as ActivityCallbacks

            // Ensure the current thread has a Looper
            if (Looper.myLooper() == null) {
                // Looper.prepare throws if the thread already has a Looper, so it runs only when
                // none is bound to the current thread.
                Looper.prepare()
            }

            // The network call runs on the IO dispatcher, off the scope's own thread.
            launch(CoroutineDispatchers.io()) {


                // Stays null when the request throws, so the handling block below is skipped and
                // the catch's empty-list message is the only one sent.
                var response: Response<MyResponse<ArrayList<Mtd_MSL>>?>? = null

                try {

                    val client: ApiInterfaceKotlin? = ApiClient.getApiInterface(120,43200)
                    // A null retailer_id throws here and takes the same empty-list path as a
                    // network failure.
                    response = client?.getProductMtd(true,mtdDateTime,retailer_id!!)
                } catch (e: Exception) {

                    // The request failed: post an empty list
                    withContext(CoroutineDispatchers.io()) {

                        val dummyList : ArrayList<Mtd_MSL> = ArrayList<Mtd_MSL>()
                        if (mslHandler != null) {
                            val message: Message = mslHandler.obtainMessage()
                            val bundle: Bundle = Bundle()
                            bundle.putSerializable("mtdmsl", dummyList)
                            // Success and failure both send what = 1 with the list under "mtdmsl",
                            // so receivers tell them apart only by whether the list is empty.
                            message.what = 1
                            message.data = bundle
                            mslHandler.sendMessage(message)
                        }
                    }
                }


                withContext(CoroutineDispatchers.io()) {

                    try {


                        if (response != null) {

                            if (response.body() != null) {
                                if (response.body()!!.isSuccess) {
                                    // Only a successful body clears the shared timeout flag.
                                    DBManager.hasTimeoutError = false


                                    val categories = response.body()!!.data

                                    if (mslHandler != null) {
                                        val message: Message = mslHandler.obtainMessage()
                                        val bundle: Bundle = Bundle()
                                        bundle.putSerializable("mtdmsl", categories)
                                        message.what = 1
                                        message.data = bundle
                                        mslHandler.sendMessage(message)
                                    }


                                } else {


                                    val dummyList : ArrayList<Mtd_MSL> = ArrayList<Mtd_MSL>()
                                    val bundle: Bundle = Bundle()
                                    bundle.putSerializable("mtdmsl",dummyList)

                                    // Code 2 goes with an empty "mtdmsl" list so the handler still
                                    // gets a bundle of the usual shape.
                                    val responseRouter = ResponseRouter(
                                        ctx,
                                        response.body()!!.data_error,
                                        mslHandler,
                                        bundle,
                                        2
                                    )
                                    responseRouter.handleError()


                                }
                            } else {

                                val dummyList : ArrayList<Mtd_MSL> = ArrayList<Mtd_MSL>()
                                val bundle: Bundle = Bundle()
                                bundle.putSerializable("mtdmsl",dummyList)

                                val responseRouter = ResponseRouter(
                                    ctx,
                                    response.body()!!.data_error,
                                    mslHandler,
                                    bundle,
                                    2
                                )
                                responseRouter.handleError()


                            }
                        }
                    } catch (e: Exception) {


                        val dummyList : ArrayList<Mtd_MSL> = ArrayList<Mtd_MSL>()
                        val bundle: Bundle = Bundle()
                        bundle.putSerializable("mtdmsl",dummyList)

                        // 3 for network failures, 2 for anything else
                        val errorType = when (e) {
                            is SocketTimeoutException -> 3
                            is UnknownHostException -> 3
                            is ConnectException -> 3
                            is SocketException -> 3
                            else -> 2
                        }

                        val router = ResponseRouter(
                            ctx,
                            null,
                            mslHandler,
                            bundle,
                            errorType
                        )

                        // There is no server error body here, so the router only reports the
                        // result instead of handling an error.
                        router.notifyResult()
                    }
                }

            }
            }
        }

        /**
         * Fetches the user's rank, stores points and rank as strings, and passes the data to ctx,
         * which must implement DataNotifier. A failed request leaves response null, and nothing is
         * stored or sent.
         */
        fun CoroutineScope.getRank(ctx: Context) {


            launch(CoroutineDispatchers.io()) {


                var response: Response<MyResponse<RankData>>? = null

                val dataStoreManager = DataStoreManager.getInstance(ctx,"PreferencesBeatRoute")

                try {

                    val client: ApiInterfaceKotlin? = ApiClient.getApiInterface(0,0)
                    response = client?.getRank(true)
                } catch (e: Exception) {

                }


                // Results are handled on the main dispatcher, so sendObject runs on the UI thread.
                withContext(CoroutineDispatchers.main()) {

                    try {


                        if (response != null) {

                            if (response.body() != null) {
                                if (response.body()!!.isSuccess) {

                                    val data = response.body()!!.data


                                    // With null data or a null field, toString() stores the
                                    // literal text "null".
                                    dataStoreManager.putStringValue(PreferenceKeys.POINTS,data?.points.toString()+"")
                                    dataStoreManager.putStringValue(PreferenceKeys.RANK,data?.rank.toString()+"")


                                    (ctx as DataNotifier).sendObject(data)

                                } else {

                                    val responseRouter = ResponseRouter(
                                        ctx,
                                        response.body()?.data_error
                                    )
                                    responseRouter.handleError()

                                }
                            }
                        }
                    } catch (e: Exception) {
                    }
                }

            }
        }



    }




    }
