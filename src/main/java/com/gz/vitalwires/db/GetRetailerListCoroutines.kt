package com.gz.vitalwires.db

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.TextUtils
import com.gz.vitalwires.sqlite.DataStoreManager
import com.gz.vitalwires.sqlite.MySQLiteHelper
import com.gz.vitalwires.sqlite.SQLiteDataSource
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers
import unnamed.PreferenceKeys
import java.util.Calendar

/**
 * Loads retailers for a distributor and posts them to the handler. It answers from the database
 * with what=1, or fetches a page from the API off this thread.
 */
fun CoroutineScope.getRetailerListCoroutines(
    ctx: Context, distributorId: String?, retailerlist: Handler
) {
    DBManager.hasTimeoutError = false
    // Looper.prepare throws if this thread already has a looper, hence the check.
    if (Looper.myLooper() == null) Looper.prepare()
    DBManager.dataSource = SQLiteDataSource.getInstance(MySQLiteHelper(ctx))
    val calendar = Calendar.getInstance()
    val beatRoutePref = DataStoreManager.getPreferencesManager(
        ctx, "PreferencesBeatRoute"
    )
    val datasource = SQLiteDataSource.getInstance(MySQLiteHelper(ctx.applicationContext))
    val isCacheExist: Boolean
    val userId = "${
        beatRoutePref.getString(
            PreferenceKeys.emailIdKey, ""
        )
    }"
    val databaseTime: String = DBManager.dataSource.getUserTimestamp(userId, "Retailer")
    val totalItemCountInDB: Int = DBManager.dataSource.getRetailerTotalCountInDB()
    // The stored timestamp is epoch millis kept as a string. When it is missing, the current time
    // is used instead.
    val savedTime = if (TextUtils.isEmpty(databaseTime)) {
        calendar.getTimeInMillis()
    } else {
        databaseTime.toLong()
    }
    // The cache only counts when a timestamp exists and the stored Retailer user matches, so a
    // different login refetches.
    isCacheExist =
        !TextUtils.isEmpty(databaseTime) && DBManager.dataSource.getUserID("Retailer") == userId
    // Holds once the stored row count reaches the total saved from the last API page.
    val isOtherReasonDataFetched = totalItemCountInDB >= DBManager.dataSource.getPaginationTotalCount(
        "Retailer"
    )
    // Fetch from the API on a new day after 1 AM, without a cached timestamp for this user,
    // or while the stored list is still incomplete; otherwise answer from the database.
    if (((DBManagerKotlin.isSameDayAfterOneAm(calendar.timeInMillis) && !DBManagerKotlin.isSameDay(savedTime)) || !isCacheExist || !isOtherReasonDataFetched)) {
        launch(Dispatchers.Default) {
            fetchRetailerListWithCache(
                calendar,
                savedTime,
                isCacheExist,
                distributorId,
                totalItemCountInDB,
                datasource,
                retailerlist,
                ctx,
                databaseTime,
                userId
            )
        }
    } else {
        // what=1 marks an answer from the database. The fetch failure path uses 3.
        val retailerList = datasource.getRetailerData(distributorId)
        val message: Message = retailerlist.obtainMessage()
        val b = Bundle()
        b.putSerializable("retailerList", retailerList)
        message.what = 1
        message.data = b
        retailerlist.sendMessage(message)
    }
}
