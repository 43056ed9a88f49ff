package com.gz.vitalwires.db

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import com.gz.vitalwires.AppController
import com.gz.vitalwires.dao.Retailer
import com.gz.vitalwires.model.Response.Request.FilterRequest
import com.gz.vitalwires.model.Response.Request.SortRequest
import com.gz.vitalwires.sqlite.DataStoreManager
import com.gz.vitalwires.sqlite.MySQLiteHelper
import com.gz.vitalwires.sqlite.SQLiteDataSource
import java.util.ArrayList
import java.util.Calendar
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers
import unnamed.PreferenceKeys

/**
 * Loads a page of retailers: from the API when the stored list is outdated, belongs to another user
 * or the call is mandatory, otherwise from the local table.
 */
fun CoroutineScope.fetchRetailerlistLaunch(
    ctx: Context, apiPage: Int, saveData: Boolean?, page: Int,
    handler: Handler, apiMendatory: Boolean, retailerLimit: Int,
    request: FilterRequest?, sortRequest: SortRequest?, search: String?
) {
    // Looper.prepare throws if the thread already has a looper, so it is only called when the
    // thread has none.
    if (Looper.myLooper() == null) Looper.prepare()

    val preferences = DataStoreManager.getInstance(ctx, "PreferencesBeatRoute")
    val calender = Calendar.getInstance()
    val emailId = preferences.getString(PreferenceKeys.emailIdKey, "").toString()
    DBManager.dataSource = SQLiteDataSource.getInstance(MySQLiteHelper(ctx))
    val databaseTime = DBManager.dataSource.getUserTimestamp(emailId, "JumpCallRetailer")

    // Every page has already been loaded.
    if (apiPage > 1 && (if (saveData == true) preferences.getString(
            PreferenceKeys.totalRetailerKey,
            "0"
        ) else preferences.getString(PreferenceKeys.totalRetailerFilteredKey, "0"))!!.toInt() <= (apiPage - 1) * 100 || (apiPage - 1) >= page * 30
    ) {
        // Message 5 with allLoaded tells the handler to stop paging. Pages hold 100 rows. For
        // example, apiPage 3 with a stored total of 150 gives 150 <= 200, so nothing is requested.
        // saveData chooses the full total or the filtered total.
        val data = Bundle()
        val msgComplete = handler.obtainMessage()
        data.putBoolean("allLoaded", true)
        msgComplete.what = 5
        msgComplete.data = data
        handler.sendMessage(msgComplete)
        return
    }

    var timeStamp = 0.toLong()
    // With no stored time, the current time is used in its place.
    timeStamp =
        if (TextUtils.isEmpty(databaseTime)) calender.timeInMillis else databaseTime.toLong()

    // True only when a stored time exists, the stored list belongs to this email and the user role
    // is "2".
    val isRegeneration =
        (!TextUtils.isEmpty(databaseTime)
                && (DBManager.dataSource.getUserID("JumpCallRetailer") == emailId)
                && AppController.getBeatRouteThree().equals("2"))

    if ((DBManager.isAfter1SameDay(calender.timeInMillis) && !DBManager.isSameDay(timeStamp))
        || !isRegeneration || apiMendatory
    ) {
        // The network request and the saving both run off the calling thread.
        launch(Dispatchers.IO) {
            fetchRetailerlistPage(
                apiPage,
                retailerLimit,
                page,
                request,
                sortRequest,
                search,
                ctx,
                handler,
                preferences,
                saveData,
                databaseTime,
                emailId,
                calender
            )
        }
    } else {
        // Local path: the virtual table is filled from the stored list, and message 1 carries an
        // empty list rather than rows.
        DBManager.dataSource.fillRetailerVirtualTransaction()
        val jumpList: ArrayList<Retailer> = ArrayList()
        val complete = handler.obtainMessage()
        val data = Bundle()
        data.putSerializable("retailerList", jumpList)
        complete.what = 1
        complete.data = data
        handler.sendMessage(complete)
    }

}
