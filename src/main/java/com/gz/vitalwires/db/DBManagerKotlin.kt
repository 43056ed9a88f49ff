package com.gz.vitalwires.db

import android.app.Activity
import android.content.Context
import android.os.Looper
import android.text.TextUtils

import com.gz.vitalwires.MenuActivity
import com.gz.vitalwires.MenuActivityPromoter
import com.gz.vitalwires.MyScheduledListActivity
import com.gz.vitalwires.Opportunity.OpportunityCampaignListing
import com.gz.vitalwires.R
import com.gz.vitalwires.model.Response.MyErrorResponse
import com.gz.vitalwires.model.Response.MyResponse
import com.gz.vitalwires.model.Response.vm.CampainData
import com.gz.vitalwires.rest.ApiClient
import com.gz.vitalwires.sqlite.DataStoreManager
import com.gz.vitalwires.sqlite.MySQLiteHelper
import com.gz.vitalwires.sqlite.SQLiteDataSource
import com.gz.vitalwires.utils.Utils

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

import unnamed.DataPasser
import unnamed.PrefKeys
import unnamed.ResponseRouter

class DBManagerKotlin {
    companion object {
        fun getCampaignData(ctx: Context) {
            // Nothing waits for this launch. The context must implement DataPasser<CampainData>,
            // or the cast in campaignDataLoad throws.
            CoroutineScope(Dispatchers.IO).launch {
                campaignDataLoad(ctx)
            }
        }
    }
}

private suspend fun CoroutineScope.campaignDataLoad(
    context: Context) {
    // IO worker threads have no Looper, so one is prepared for any code on this thread that needs
    // one.
    if (Looper.myLooper() == null) {
        Looper.prepare()
    }
    // the calling screen itself receives the campaign list
    val allCampaignDataPasser = context as DataPasser<CampainData>
    val cal: Calendar = Calendar.getInstance()
    DBManager.dataSource = SQLiteDataSource.getInstance(MySQLiteHelper(context))
    val dataStoreManager = DataStoreManager.getInstance(context, "PreferencesBeatRoute")
    val userName: String = dataStoreManager.getString(PrefKeys.USER_NAME, "").toString()
    dataStoreManager.getLong(PrefKeys.TIMESTAMP, cal.getTimeInMillis()) as Long
    var getCurrentTimeStamp =
        DBManager.dataSource.getUserTimestamp(userName, "CampaignData")
    var timestamp: Long
    // With no stored fetch time, "now" is used. isSameDay(now) then holds, so only the user check
    // can trigger the fetch.
    if (TextUtils.isEmpty(getCurrentTimeStamp)) {
        timestamp = cal.getTimeInMillis()
    } else {
        timestamp = getCurrentTimeStamp.toLong()
    }
    // True only when a fetch was recorded and the stored user matches the current one, so
    // switching users forces a refetch.
    val userNameFlag: Boolean = !TextUtils.isEmpty(getCurrentTimeStamp) &&
            DBManager.dataSource.getUserID("CampaignData") == userName
    // Fetch when isAfter1SameDay(now) holds and the last fetch was not today, or when the cache is
    // missing or belongs to another user. The network must also be connected. Otherwise the screen
    // is served from the local table.
    if (((DBManager.isAfter1SameDay(cal.getTimeInMillis()) &&
                !DBManager.isSameDay(timestamp)) ||
            !userNameFlag) &&
            DBManager.isNetworkConnected(context)) {
        launch(Dispatchers.IO) {
            fetchCampaignData(
                context,
                allCampaignDataPasser,
                getCurrentTimeStamp,
                userName,
                cal
            )
        }
    } else {
        // Each screen type reads its own query. Any other screen gets fetchCustomCampaignData.
        if(context is OpportunityCampaignListing) {
            // for opportunity flow
            allCampaignDataPasser.notifyDataPasser(DBManager.dataSource.fetchCampaignforOpportunity())
        }else if(context is MenuActivity) {
            allCampaignDataPasser.notifyDataPasser(DBManager.dataSource.fetchCustomPromotedCampaignData())
        }else {
            allCampaignDataPasser.notifyDataPasser(DBManager.dataSource.fetchCustomCampaignData())
        }
    }
}

private suspend fun CoroutineScope.fetchCampaignData(
    context: Context, allCampaignDataPasser: DataPasser<CampainData>,
    getCurrentTimeStamp: String?, userName: String,cal: Calendar) {
        var campainDatas: ArrayList<CampainData> = ArrayList()
        var response: Response<MyResponse<ArrayList<CampainData>>>? = null
        // If this throws, the failure is reported here and response stays null, so the Main block
        // below does nothing.
        try {
            response = ApiClient.getApiInterface(0, 0)?.getCampaignData(true)
        } catch (t: Exception) {
            withContext(Dispatchers.Main) {
                // connection problems are reported with their own list key
                val listKey = if (t is SocketTimeoutException || t is UnknownHostException ||
                    t is ConnectException || t is SocketException) "list_data_low_net" else "list_data"
                ResponseRouter(
                    context,
                    null,
                    "listpasser",
                    listKey,
                    null,
                    null,
                    allCampaignDataPasser,
                    campainDatas,
                    0
                ).handleFailure()
            }
        }
        withContext(Dispatchers.Main) {
            try {
                // A local val lets the smart cast to non-null work on the var.
                val currentResponse = response
                if (currentResponse != null) {
                    val result = currentResponse.body()
                    // Retrofit gives a null body for non-2xx replies. Only a toast is shown, and
                    // the passer is not notified.
                    if (result == null) {
                        (context as Activity).runOnUiThread(Runnable {
                            Utils.getInstance().showShortToast(
                                context,
                                context.getResources().getString(R.string.toastError)
                            )
                        })
                    } else {
                        if (!result.isSuccess()) {
                            val myErrorResponse: MyErrorResponse? = result.getData_error()
                            // An unsuccessful result with no data_error reports nothing.
                            if (myErrorResponse != null) {
                                ResponseRouter(
                                    context,
                                    myErrorResponse,
                                    "listpasser",
                                    "list_data",
                                    null,
                                    null,
                                    allCampaignDataPasser,
                                    ArrayList(),
                                    0
                                ).handleError()
                            }
                        } else {
                            campainDatas = result.getData()
                            try {
                                // Creates the user's timestamp row on the first fetch and updates
                                // it afterwards. The stored time is when loading began (cal), not
                                // when the fetch finished.
                                if (TextUtils.isEmpty(getCurrentTimeStamp)) {
                                    DBManager.dataSource.createTimeStamp(
                                        userName,
                                        "CampaignData",
                                        cal.getTimeInMillis().toString() + ""
                                    )
                                } else {
                                    DBManager.dataSource.updateByUsername(
                                        userName,
                                        "CampaignData",
                                        cal.getTimeInMillis().toString() + ""
                                    )
                                }
                                val allCampaignData: ArrayList<CampainData>? =
                                    DBManager.dataSource.fetchCustomCampaignData()
                                // The whole cache is replaced. Old rows are cleared only if any
                                // exist, then the new list is inserted.
                                if (allCampaignData != null && allCampaignData.size > 0) {
                                    DBManager.dataSource.clearCampaignData()
                                }
                                DBManager.dataSource.insertCampaignData(campainDatas)
                            } catch (exception: Exception) {
                                ResponseRouter(
                                    context,
                                    null,
                                    "listpasser",
                                    "list_data",
                                    null,
                                    null,
                                    allCampaignDataPasser,
                                    campainDatas,
                                    0
                                ).handleFailure()
                            }
                            // This still runs after a storage failure above, so the screen shows
                            // whatever the table then holds. Screens other than these three are
                            // not notified here.
                            if (context is MenuActivity || context is MyScheduledListActivity) {
                                allCampaignDataPasser.notifyDataPasser(
                                    DBManager.dataSource.fetchCustomPromotedCampaignData()
                                )
                            } else  if (context is MenuActivityPromoter) {
                                allCampaignDataPasser.notifyDataPasser(
                                    DBManager.dataSource.fetchCustomCampaignDataWithRank()
                                )
                            }
                        }
                    }
                }
            } catch (exception: Exception) {
                // Any other failure in handling the reply is reported with whatever list was
                // parsed so far.
                ResponseRouter(
                    context,
                    null,
                    "listpasser",
                    "list_data",
                    null,
                    null,
                    allCampaignDataPasser,
                    campainDatas,
                    0
                ).handleFailure()
            }
        }
}
