package com.gz.vitalwires.db

import android.content.Context
import android.os.Looper
import android.text.TextUtils
import com.gz.vitalwires.sqlite.DataStoreManager
import com.gz.vitalwires.sqlite.MySQLiteHelper
import com.gz.vitalwires.sqlite.SQLiteDataSource
import java.util.Calendar
import kotlinx.coroutines.launch
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import unnamed.PreferenceKeys

fun CoroutineScope.brandsListLauncher(ctx: Context) {
    DBManager.hasTimeoutError = false
    // Looper.prepare throws if this thread already has a looper, so it is only called when none
    // exists.
    if (Looper.myLooper() == null) {
        Looper.prepare()
    }
    DBManager.dataSource = SQLiteDataSource.getInstance(MySQLiteHelper(ctx))
    val calendar = Calendar.getInstance()
    val edits = DataStoreManager.getStore(ctx, "PreferencesBeatRoute")
    val emailId = edits.getString(PreferenceKeys.emailIdKey, "").toString()
    val timestamp = DBManager.dataSource.getUserTimestamp(emailId, "BRANDS")

    var time = calendar.timeInMillis

    if (TextUtils.isEmpty(timestamp)) {
        time = calendar.timeInMillis
    } else {
        // The stored timestamp must be numeric millis, or toLong throws.
        time = timestamp!!.toLong()
    }

    var isSameUserData = true
    // With no stored timestamp there is no cached list to trust, so a refetch is forced.
    if (TextUtils.isEmpty(timestamp)) {
        isSameUserData = false
    } else {
        val userId = DBManager.dataSource.getUserID("BRANDS")
        // A list saved under another email is treated as foreign and refetched.
        if (userId != emailId) {
            isSameUserData = false
        }
    }
    // Refetch when the stored list is stale or belongs to another user
    if ((DBManager.isAfter1SameDay(calendar.timeInMillis) && !DBManager.isSameDay(time)) || !isSameUserData) {
        launch(Dispatchers.IO) {
            brandsListFetcher(ctx, timestamp, emailId, calendar)
        }
    } else {
        // Otherwise the cached brands are delivered from a separate thread.
        BrandsOfflineLoader(ctx).start()
    }
}
