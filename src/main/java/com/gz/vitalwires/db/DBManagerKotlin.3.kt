package com.gz.vitalwires.db

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.database.SQLException
import android.text.TextUtils
import com.gz.vitalwires.dao.DesignationData
import com.gz.vitalwires.distributor.Distributor
import com.gz.vitalwires.model.Response.MyResponse
import com.gz.vitalwires.rest.ApiClient
import com.gz.vitalwires.sqlite.DataStoreManager
import com.gz.vitalwires.sqlite.MySQLiteHelper
import com.gz.vitalwires.sqlite.SQLiteDataSource
import java.net.ConnectException
import java.net.SocketException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.ArrayList
import java.util.Calendar
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import retrofit2.Response
import unnamed.BundleFactory
import unnamed.DataPasser
import unnamed.PreferenceKeys
import unnamed.ResponseRouter

class DBManagerKotlin {

    companion object {

        fun getDesignationList(
            ctx: Context,
            passer: DataPasser<DesignationData>
        ) {
            CoroutineScope(Dispatchers.IO).launch {
                // Looper.prepare throws if this thread already has a Looper, so it is only called
                // when none exists.
                if (Looper.myLooper() == null) {
                    Looper.prepare()
                }
                launch(Dispatchers.IO) {
                    var response: Response<MyResponse<ArrayList<DesignationData>>>? = null
                    try {
                        response = ApiClient.getApiInterfaceWithTimeouts(7200, 43200)?.getDesignationList()
                    } catch (ex: Exception) {
                        withContext(Dispatchers.IO) {
                            passer.setHasErrorInRequest(true)
                            passer.notifyDataPasser()
                            ex.printStackTrace()
                        }
                    }

                    // A null response or body, including after a thrown request, skips both
                    // branches, so the passer is not notified again here.
                    withContext(Dispatchers.IO) {
                        try {
                            val body = response?.body()
                            if (body != null) {
                                if (!body.isSuccess) {
                                    passer.setHasErrorInRequest(true)
                                    passer.notifyDataPasser()

                                    // The passer is notified before the error is routed, so
                                    // listeners see the failure flag first.
                                    ResponseRouter(ctx, body.data_error, null, null, 2).handleError()
                                } else {
                                    passer.setData(body.data)
                                    passer.notifyDataPasser()
                                    passer.setHasErrorInRequest(false)
                                }

                            }
                        } catch (ex: Exception) {
                            passer.setHasErrorInRequest(true)
                            passer.notifyDataPasser()

                            ex.printStackTrace()
                        }

                    }
                }
            }
        }

        fun getDistributorList_coroutines(
            ctx: Context,
            handler: Handler
        ) {
            CoroutineScope(Dispatchers.IO).launch {
                if (Looper.myLooper() == null) {
                    Looper.prepare()
                }

                // The data source is set before the timestamp and user lookups below, which go
                // through it.
                DBManager.dataSource = SQLiteDataSource.getInstance(MySQLiteHelper(ctx.applicationContext))
                val calendar = Calendar.getInstance()
                // With no stored user ID this is an empty string, which then matches only rows
                // stored under an empty ID.
                val userId = DataStoreManager.getInstance(ctx, "PreferencesBeatRoute").getValue(
                    PreferenceKeys.USER_ID, ""
                ).toString()
                val databaseTime = DBManager.dataSource.getUserTimestamp(userId, "Distributor")
                val timeStampForInsertion: Long

                // With no stored timestamp, "now" is used, so isSameDay passes; the fetch then
                // happens only because cacheExist stays false.
                if (TextUtils.isEmpty(databaseTime)) {
                    timeStampForInsertion = calendar.timeInMillis
                } else {
                    timeStampForInsertion = databaseTime.toLong()
                }

                // the cached list is only usable if it was stored for the current user
                var cacheExist: Boolean = false
                if (!TextUtils.isEmpty(databaseTime) && DBManager.dataSource.getUserID("Distributor") == userId) {
                    cacheExist = true
                }

                // Fetch from the network when there is no cache for this user, or when
                // isAfter1SameDay holds for now and the stored timestamp fails isSameDay.
                // Otherwise serve the cached list.
                if ((DBManager.isAfter1SameDay(calendar.timeInMillis) && !DBManager.isSameDay(timeStampForInsertion)) || !cacheExist) {
                    launch(Dispatchers.IO) {
                        var response: Response<MyResponse<ArrayList<Distributor>>>? = null
                        try {
                            response = ApiClient.getApiInterfaceWithTimeouts(0, 0)?.getDistributorList(true)
                        } catch (e: Exception) {
                            // If the request throws, send the cached list when one exists, else an
                            // empty list. response stays null, so the block below does nothing.
                            withContext(Dispatchers.Main) {
                                val blankList = ArrayList<Distributor>()
                                val bundle = BundleFactory.create(
                                    "distributorList",
                                    if (cacheExist) DBManager.getDistributorListOffline(ctx) else blankList
                                )
                                // isErrorFatal gives 3 for network-level failures and 2 for
                                // anything else.
                                ResponseRouter(ctx, null, handler, bundle, isErrorFatal(e)).notifyResult()
                            }
                        }

                        // Runs on Main so the handler and ResponseRouter are called from the main
                        // thread.
                        withContext(Dispatchers.Main) {
                            try {
                                response?.let {
                                    val body = it.body()
                                    if (body != null) {
                                        if (body.isSuccess) {
                                            DBManager.hasTimeoutError = false
                                            val distributorList = body.data

                                            try {
                                                // The first successful fetch for this user creates
                                                // the timestamp row; later fetches overwrite it with
                                                // the current time.
                                                if (TextUtils.isEmpty(databaseTime)) {
                                                    DBManager.dataSource.createTimeStamp(
                                                        userId,
                                                        "Distributor",
                                                        "" + calendar.timeInMillis
                                                    )
                                                } else {
                                                    DBManager.dataSource.updateByUsername(
                                                        userId,
                                                        "Distributor",
                                                        "" + calendar.timeInMillis
                                                    )
                                                }
                                                // Old rows are cleared before inserting, so the
                                                // table holds only the latest list and not
                                                // duplicates of it.
                                                if (DBManager.dataSource.fetchDistributorList() != null && DBManager.dataSource.fetchDistributorList()
                                                        .size > 0
                                                ) {
                                                    DBManager.dataSource.clearDistributorList()
                                                }

                                                DBManager.dataSource.createDistributorist(distributorList)
                                            } catch (ex: SQLException) {
                                                ex.printStackTrace()
                                            }

                                            val message = handler.obtainMessage()
                                            val bundle = Bundle()
                                            bundle.putSerializable("distributorList", distributorList)
                                            // what = 1 marks a delivered list, the same as the
                                            // cached path in the else branch.
                                            message.what = 1
                                            message.data = bundle
                                            handler.sendMessage(message)

                                        } else {
                                            // If the server reports failure, the error payload
                                            // still carries the cached list, or an empty list
                                            // without a cache.
                                            val blankList = ArrayList<Distributor>()
                                            val distributorList =
                                                if (cacheExist) DBManager.getDistributorListOffline(ctx) else blankList
                                            val bundle = Bundle()
                                            bundle.putSerializable("distributorList", distributorList)
                                            ResponseRouter(ctx, body.data_error, handler, bundle, 2).handleError()
                                        }
                                    }
                                }
                            } catch (ex: Exception) {
                                ex.printStackTrace()
                                val blankList = ArrayList<Distributor>()
                                val bundle = BundleFactory.create(
                                    "distributorList",
                                    if (cacheExist) DBManager.getDistributorListOffline(ctx) else blankList
                                )
                                ResponseRouter(ctx, null, handler, bundle, 2).notifyResult()
                            }
                        }
                    }
                } else {
                    // Sent from the IO thread; Handler.sendMessage delivers it on the handler's
                    // own Looper.
                    val bundle = BundleFactory.create("distributorList", DBManager.getDistributorListOffline(ctx))
                    val message = handler.obtainMessage()
                    message.what = 1
                    message.data = bundle

                    handler.sendMessage(message)

                }
            }
        }

        /**
         * Returns the error code passed to ResponseRouter: 3 for timeout, unknown host, connect
         * and socket exceptions, 2 for anything else.
         */
        private fun isErrorFatal(e: Exception): Int {
            return if (e is SocketTimeoutException ||
                e is UnknownHostException ||
                e is ConnectException ||
                e is SocketException
            ) {
                3
            } else {
                2
            }
        }

    }
}
