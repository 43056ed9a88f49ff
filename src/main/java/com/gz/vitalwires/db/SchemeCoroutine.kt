package com.gz.vitalwires.db

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import com.gz.vitalwires.sqlite.DataStoreManager
import com.gz.vitalwires.sqlite.MySQLiteHelper
import com.gz.vitalwires.sqlite.SQLiteDataSource
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import java.util.Calendar
import kotlinx.coroutines.Dispatchers
import unnamed.PreferenceKeys

internal fun getSchemeCoroutine(
    scope: CoroutineScope,
    ctx: Context,
    handler: Handler,
) {
    // Looper.prepare throws if the thread already has a Looper, hence the check.
    if (Looper.myLooper() == null) {
        Looper.prepare()
    }
    //If Last request was not made in 24 hours from now or not before 1 day ,then make request to server
    DBManager.dataSource = SQLiteDataSource.getInstance(MySQLiteHelper(ctx.applicationContext))
    val calendar = Calendar.getInstance()
    val userId = DataStoreManager.getInstance(
        ctx,
        "PreferencesBeatRoute"
    )
        .getString(PreferenceKeys.emailIdKey, "").toString()
    val databaseTime = DBManager.dataSource.getUserTimestamp(
        userId,
        "Scheme"
    )
    // With no stored timestamp timeLast is the current time, but cacheExist is then false, so the
    // server is still asked.
    val timeLast = if (TextUtils.isEmpty(databaseTime)) {
        calendar.timeInMillis
    } else {
        databaseTime.toLong()
    }
    // The cache counts only if a timestamp exists and the stored user matches the current one.
    val cacheExist =
        !TextUtils.isEmpty(databaseTime) && DBManager.dataSource.getUserID("Scheme") == userId
    // Cached data is served only when it belongs to this user; otherwise the list is fetched on
    // the IO dispatcher.
    if ((!DBManager.isAfter1SameDay(calendar.timeInMillis) || DBManager.isSameDay(timeLast)) && cacheExist) {
        SchemeOfflineThread(ctx, handler).start()
    } else {
        scope.launch(Dispatchers.IO) {
            fetchSchemeList(
                cacheExist, ctx, handler, databaseTime, userId,
                calendar
            )
        }
    }
}
