package com.gz.vitalwires.db

import android.content.Context
import android.os.Looper
import android.text.TextUtils
import com.gz.vitalwires.MenuActivity
import com.gz.vitalwires.MenuActivityPromoter
import com.gz.vitalwires.MyScheduledListActivity
import com.gz.vitalwires.RetailersViewActivity
import com.gz.vitalwires.dao.OrderReturnRequest
import com.gz.vitalwires.model.Response.MyResponse
import com.gz.vitalwires.model.Response.vm.CampainData
import com.gz.vitalwires.model.responseKT.ReturnReasonItem
import com.gz.vitalwires.rest.ApiClient
import com.gz.vitalwires.sqlite.DataStoreManager
import com.gz.vitalwires.sqlite.MySQLiteHelper
import com.gz.vitalwires.sqlite.SQLiteDataSource
import java.net.ConnectException
import java.net.SocketException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.Calendar
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import retrofit2.Response
import unnamed.ApiResponseHandler
import unnamed.CoroutineDispatchers
import unnamed.DataPasser
import unnamed.PreferenceKeys
import unnamed.SharedAdapters

class DBManagerKotlin {

    companion object {


        fun getCampaignData(ctx: Context, passer: DataPasser<CampainData>) {
            GlobalScope.launch(CoroutineDispatchers.io()) {
                // Gives this worker thread a Looper, so code that requires one does not throw. The
                // loop is never started.
                if (Looper.myLooper() == null) {
                    Looper.prepare()
                }
                val calendar = Calendar.getInstance()
                // This replaces the shared dataSource on every call.
                DBManager.dataSource = SQLiteDataSource.getInstance(
                    MySQLiteHelper(ctx)
                )

                val dataStoreManager =
                    DataStoreManager.create(ctx, "PreferencesBeatRoute")

                val userId: String =
                    dataStoreManager.getString(PreferenceKeys.emailIdKey, "").toString()
                val initDate = dataStoreManager.getLong(
                    PreferenceKeys.campaignDateKey,
                    calendar.timeInMillis
                ) as Long

                var getTimestampToPass: Long = initDate
                val databaseTime = DBManager.dataSource.getUserTimestamp(
                    userId, "CampaignData"
                )

                // With no stored timestamp this falls back to now, so the day check alone would
                // skip the fetch. isRowExist is then false, which forces it anyway. The preference
                // value read into initDate is always overwritten here.
                getTimestampToPass = if (TextUtils.isEmpty(databaseTime)) {
                    calendar.timeInMillis
                } else {
                    java.lang.Long.parseLong(databaseTime)
                }
                // The row counts only if a timestamp exists and the table's user ID matches the
                // current email. After a switch of user, the next call fetches again.
                val isRowExist =
                    !TextUtils.isEmpty(databaseTime) && DBManager.dataSource.getUserID(
                        "CampaignData"
                    ) == userId

                // Refetches only when there is a connection and either this user has no stored
                // campaign row, or the isAfter1SameDay check on now passes and the stored
                // timestamp is not from today. Otherwise the local copy is served.
                if (((DBManager.isAfter1SameDay(calendar.timeInMillis) && !DBManager.isSameDay(
                        getTimestampToPass
                    )) || !isRowExist) && DBManager.isNetworkConnected(ctx)
                ) {

                    launch(CoroutineDispatchers.io()) {

                        var campainData = ArrayList<CampainData>()

                        var response: Response<MyResponse<ArrayList<CampainData>>>? = null
                        try {
                            val apiInterface = ApiClient.getApiInterfaceFor(0, 0)
                            response = apiInterface?.getCampaignData(true)

                        } catch (ex: Exception) {
                            withContext(CoroutineDispatchers.main()) {
                                ex.printStackTrace()
                                passer.notifyDataPasser(campainData)
                            }
                        }

                        withContext(CoroutineDispatchers.main()) {
                            val commonResult = response?.body()
                            if (commonResult != null && commonResult.isSuccess) {
                                val data = commonResult.data

                                val sqLiteDatabase = MySQLiteHelper.database
                                // The timestamp write and the campaign insert commit together. If
                                // either throws, setTransactionSuccessful is skipped and
                                // endTransaction rolls back both, so the next call retries the
                                // fetch.
                                sqLiteDatabase!!.beginTransaction()
                                try {
                                    if (data != null) {
                                        if (TextUtils.isEmpty(databaseTime)) {
                                            // The first successful fetch for this user inserts the
                                            // timestamp row, and later ones update it.
                                            DBManager.dataSource.insertUserTimestamp(
                                                calendar.timeInMillis,
                                                userId,
                                                "CampaignData"
                                            )
                                        } else {
                                            DBManager.dataSource.updateUserTimestamp(
                                                calendar.timeInMillis,
                                                userId,
                                                "CampaignData"
                                            )
                                        }

                                        // A null element throws here and lands in the catch below,
                                        // so neither the timestamp nor the list is committed.
                                        for (cr in data) campainData.add(cr!!)
                                        DBManager.dataSource.insertCampaignList(campainData)
                                    }

                                    sqLiteDatabase.setTransactionSuccessful()
                                } catch (e: java.lang.Exception) {
                                    e.printStackTrace()
                                } finally {

                                    // The list is read before endTransaction, on the same
                                    // connection that holds the transaction. The passer is
                                    // notified whether or not the insert succeeded.
                                    val list: ArrayList<CampainData?>
                                    //update your list
                                    if (ctx is RetailersViewActivity || ctx is MenuActivity || ctx is MyScheduledListActivity) {
                                        list =
                                            DBManager.dataSource.fetchCustomPromotedCampaignData()
                                    }
                                    else if(ctx is MenuActivityPromoter){
                                        list = DBManager.dataSource.fetchCustomCampaignDataWithRank()

                                    }
                                    else
                                    {
                                        // Contexts that match none of the activity checks get the
                                        // calendar-filtered list after a fetch, but an empty list
                                        // when served from the local database.
                                        list = DBManager.dataSource.fetchCustomCampaignData(calendar)
                                    }
                                    passer.notifyDataPasser(list)
                                    sqLiteDatabase.endTransaction()

                                }
                            }
                            else{
                                passer.notifyDataPasser(campainData)
                            }
                        }
                    }
                } else {

                    // No network, or the stored data is still current: serve it from the local database
                    if (ctx is RetailersViewActivity || ctx is MenuActivity || ctx is MyScheduledListActivity) {
                        val listRetailers: ArrayList<CampainData?> =
                            DBManager.dataSource.fetchCustomPromotedCampaignData()
                        passer.notifyDataPasser(listRetailers)

                    } else if (ctx is MenuActivityPromoter) {
                        val listRetailers: ArrayList<CampainData?> =
                            DBManager.dataSource.fetchCustomCampaignDataWithRank()
                        passer.notifyDataPasser(listRetailers)


                    } else {

                        passer.notifyDataPasser(ArrayList<CampainData>())

                    }
                }
            }

        }

        fun getCancelOrderRemarkList(ctx: Context, passer: DataPasser<ReturnReasonItem>) {
            GlobalScope.launch(CoroutineDispatchers.io()) {
                if (Looper.myLooper() == null) {
                    Looper.prepare()
                }

                launch(CoroutineDispatchers.io()) {
                    var response: Response<MyResponse<ArrayList<ReturnReasonItem>>>? = null
                    try {
                        val request = OrderReturnRequest(arrayListOf("order_cancel"))
                        val apiInterface = ApiClient.getApiInterfaceFor(0, 0)
                        response = apiInterface?.getOrderCancelRemarks(request)
                    } catch (e: Exception) {
                        withContext(CoroutineDispatchers.io()) {
                            val loadType: String
                            // Only network-level failures set hasTimeoutError and choose the
                            // low-net load type. Every other exception is treated as a plain list
                            // load.
                            if (e is SocketTimeoutException || e is UnknownHostException || e is ConnectException || e is SocketException) {
                                DBManager.hasTimeoutError = true
                                loadType = "list_data_low_net"
                            } else {
                                loadType = "list_data"
                            }
                            ApiResponseHandler(ctx, null, "listpasser", loadType, null, null, passer, null, 0).handleListResult()
                        }
                    }

                    withContext(CoroutineDispatchers.io()) {
                        try {
                            // A null response skips this block entirely, including when the
                            // request threw and the handler above already ran.
                            response?.let { result ->
                                result.body()?.let { data ->
                                    if (data.isSuccess) {
                                        // A successful response clears the flag set by an earlier
                                        // network failure.
                                        DBManager.hasTimeoutError = false
                                        passer.notifyDataPasser(data.data)
                                    } else {
                                        // On an unsuccessful body the error message is shown and
                                        // the passer is not notified.
                                        ApiResponseHandler(ctx, data.data_error, false, data.data_error.message).showErrorMessage()
                                    }
                                } ?: run {
                                    // No body in the response: hand an empty list to the passer
                                    val list = ArrayList<ReturnReasonItem>()
                                    ApiResponseHandler(ctx, null, "listpasser", "list_data", null, null, passer, list, 0).handleListResult()
                                }
                            }
                        } catch (e: Exception) {
                            // Any failure while handling the body is turned into an empty list for
                            // the passer.
                            val list = SharedAdapters.printAndEmptyList<ReturnReasonItem>(e)
                            ApiResponseHandler(ctx, null, "listpasser", "list_data", null, null, passer, list, 0).handleListResult()
                        }
                    }
                }
            }
        }

    }
}
