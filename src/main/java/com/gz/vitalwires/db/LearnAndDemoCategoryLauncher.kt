package com.gz.vitalwires.db

import android.content.Context
import kotlin.jvm.internal.Ref
import android.os.Looper
import android.text.TextUtils
import com.gz.vitalwires.model.Response.MyResponse
import com.gz.vitalwires.model.Response.learnAndDemo.ValvoFenCategoryData
import com.gz.vitalwires.rest.ApiClient
import com.gz.vitalwires.sqlite.DataStoreManager
import com.gz.vitalwires.sqlite.MySQLiteHelper
import com.gz.vitalwires.sqlite.SQLiteDataSource
import java.util.Calendar
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.Dispatchers
import unnamed.DataPasser
import unnamed.PreferenceKeys

/**
 * Refreshes categories from the network when they are stale or cached for another user. Otherwise
 * it hands the cached list to the passer.
 */
suspend fun CoroutineScope.loadLearnAndDemoCategory(ctx: Context) {
    // Looper.prepare throws if the thread already has a Looper, so it runs only when none exists.
    if (Looper.myLooper() == null) {
        Looper.prepare()
    }
    // The context must implement DataPasser, or this cast throws.
    val passer = ctx as DataPasser<ValvoFenCategoryData>
    val cats = Ref.ObjectRef<ArrayList<ValvoFenCategoryData>>()
    val calendar = Calendar.getInstance()

    DBManager.dataSource = SQLiteDataSource.getInstance(MySQLiteHelper(ctx))

    val pref = DataStoreManager.get(ctx,"PreferencesBeatRoute")
    val userId = pref.getString(key = PreferenceKeys.emailIdKey, defaultValue = "").toString()

    val databaseTime = DBManager.dataSource.getUserTimestamp(
        userId,
        "CategoryData"
    )
    var eportTimeStampLong: Long = 0
    // With no stored timestamp, "now" is used, so the refresh is decided by the user check below.
    eportTimeStampLong = if (TextUtils.isEmpty(databaseTime)) calendar.timeInMillis
    else databaseTime!!.toLong()


    // True only when cached data exists and belongs to the current user
    var checktimeD_User: Boolean =
        !TextUtils.isEmpty(databaseTime) && DBManager.dataSource.getUserID("CategoryData") == userId
    if ((DBManager.isAfter1SameDay(calendar.timeInMillis)
                && !DBManager.isSameDay(eportTimeStampLong)) || !checktimeD_User
    ) {

        if (DBManager.isNetworkConnected(ctx)) {

            launch(Dispatchers.IO) {

                cats.element = ArrayList()

                var customLogCatResponse: retrofit2.Response<MyResponse<ArrayList<ValvoFenCategoryData>>>? =
                    null
                try {

                    customLogCatResponse = ApiClient.getClient(0, 0)?.getCategoryData(true)

                } catch (e: Exception) {
                    // If the call throws, the error callback runs and the save step below still
                    // runs, with a null response.
                    withContext(Dispatchers.Main) {
                        notifyLearnDemoCategoryFailure(e, ctx, passer, cats)
                    }
                }

                withContext(Dispatchers.Main) {
                    handleLearnDemoCategoryResponse(
                        Ref.ObjectRef<retrofit2.Response<MyResponse<ArrayList<ValvoFenCategoryData>>?>?>().apply { element = customLogCatResponse as retrofit2.Response<MyResponse<ArrayList<ValvoFenCategoryData>>?>? },
                        ctx,
                        passer,
                        cats,
                        databaseTime,
                        userId,
                        calendar
                    )
                }

            }



        } else {
            // Offline, the cached categories are passed instead.
            passer.notifyDataPasser(DBManager.dataSource.dataCategory)

        }

    } else {


        passer.notifyDataPasser(DBManager.dataSource.dataCategory)


    }
}
