package com.gz.vitalwires.db

import android.content.Context
import android.os.Looper
import android.text.TextUtils
import androidx.fragment.app.Fragment
import com.gz.vitalwires.model.Response.DataRoute
import com.gz.vitalwires.sqlite.DataStoreManager
import com.gz.vitalwires.sqlite.MySQLiteHelper
import com.gz.vitalwires.sqlite.SQLiteDataSource
import java.util.Calendar
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers
import unnamed.DataPasser
import unnamed.PreferenceKeys

fun loadRouteList(
    scope: CoroutineScope,
    ctx: Context,
    fragment: Fragment?,
    mListner: DataPasser<DataRoute>?
) {
    // Looper.prepare throws if the thread already has a Looper, hence the check.
    if (Looper.myLooper() == null) {
        Looper.prepare()
    }


    DBManager.dataSource = SQLiteDataSource.getInstance(MySQLiteHelper(ctx))
    val calendar = Calendar.getInstance()
    val username = DataStoreManager.getInstance(ctx, "PreferencesBeatRoute")
        .getString(PreferenceKeys.emailIdKey, "").toString()

    var databaseTime = DBManager.dataSource.getUserTimestamp(username, "Route")
    // An empty timestamp falls back to the current time, but userExist is then false, so the fetch
    // runs anyway.
    var lastUpdated = if (TextUtils.isEmpty(databaseTime)) {
        calendar.getTimeInMillis()
    } else {
        databaseTime.toLong()
    }
    val userExist = if (TextUtils.isEmpty(databaseTime)) {
        false
    } else
        DBManager.dataSource.getUserID("Route") == username

    // && binds tighter than ||, so this is (A && B) || !userExist. With no stored timestamp or a
    // different stored user, the network fetch always runs.
    if (DBManager.isAfter1SameDay(calendar.getTimeInMillis()) && !DBManager.isSameDay(lastUpdated) || !userExist) {
        scope.launch(Dispatchers.IO) {
            fetchRouteList(
                fragment,
                mListner,
                userExist,
                ctx,
                databaseTime,
                username,
                calendar
            )
        }
    } else {

        val routeList = DBManager.getRouteListOffline(ctx)
        val listener = mListner ?: (fragment ?: ctx) as DataPasser<DataRoute>
        listener.notifyDataPasser(routeList)
    }

}
