package com.gz.vitalwires.db

import android.content.Context
import kotlin.jvm.internal.Ref
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.text.format.DateUtils
import com.gz.vitalwires.model.Response.ScheduleData
import com.gz.vitalwires.sqlite.DataStoreManager
import com.gz.vitalwires.sqlite.MySQLiteHelper
import com.gz.vitalwires.sqlite.SQLiteDataSource
import com.gz.vitalwires.utils.Utils
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers
import unnamed.PreferenceKeys

fun scheduleRetailerCombinedListCoroutine(
    scope: CoroutineScope,
    date: String,
    context: Context,
    isForceFetchEnable: Boolean,
    handler: Handler?,
    pageCount: Int?,
    buckets: String,
    beforeDate: String,
    afterDate: String,
    mScheduleList: ArrayList<ScheduleData>,
    updateValues: Boolean
) {
    val calendar = Calendar.getInstance()
    val sdf = SimpleDateFormat("yyyy-MM-dd", Locale.US)
    // An empty date means today, in the same yyyy-MM-dd form that is parsed below.
    val selectedDate: String = if (date.isEmpty()) {
        sdf.format(calendar.time)
    } else {
        Utils.getInstance().formatDateLong(date)
    }
    var isTodaySelected = false
    try {
        // A parse failure leaves isTodaySelected false, so the cache is skipped and the fetch
        // runs.
        if (DateUtils.isToday(sdf.parse(selectedDate).time)) {
            isTodaySelected = true
        }
    } catch (e: ParseException) {
        e.printStackTrace()
    }
    DBManager.dataSource = SQLiteDataSource.getInstance(MySQLiteHelper(context))
    val dataStoreManager = DataStoreManager.create(context, "PreferencesBeatRoute")
    val userId = dataStoreManager.getString(PreferenceKeys.emailIdKey, "").toString()
    // The advanced flag defaults to false, so the lighter version is on unless advanced is stored
    // as true.
    val isLighterVersionEnabled = !(dataStoreManager.getBoolean(PreferenceKeys.enableAdvancedVmKey, false) as Boolean)
    val databaseTime = DBManager.dataSource.getUserTimestamp(userId, "BeatPlanRetailer")

    // The fallback to now never opens the cache path, because the check below also requires a
    // non-empty timestamp.
    val lastUpdatedMillis = if (TextUtils.isEmpty(databaseTime)) {
        calendar.timeInMillis // default to the current time
    } else {
        databaseTime.toLong()
    }

    // Cached rows are served only for today, when a stored timestamp exists, the stored user
    // matches the current one, that timestamp is from today, and no forced fetch was asked for.
    if (isTodaySelected && !TextUtils.isEmpty(databaseTime) &&
        DBManager.dataSource.getUserID("BeatPlanRetailer") == userId &&
        DBManager.isSameDay(lastUpdatedMillis) && !isForceFetchEnable) {
        val list = DBManager.dataSource.scheduleRetailerCombinedListOffline
        handler?.apply {
            val m = obtainMessage()
            val bundle = Bundle()
            bundle.putSerializable("retailerList", list)
            m.what = 1
            m.data = bundle
            sendMessage(m)
        }
        // Returning skips the fetch even when handler is null and the cached list reaches no one.
        return
    }

    scope.launch(Dispatchers.IO) {
        fetchRetailerListPage(Ref.BooleanRef().apply { element = isTodaySelected }, Ref.ObjectRef<String>().apply { element = selectedDate }, pageCount, buckets, beforeDate, afterDate, context, handler, Ref.BooleanRef().apply { element = isLighterVersionEnabled }, mScheduleList, updateValues, databaseTime, userId, calendar, isForceFetchEnable)
    }
}
