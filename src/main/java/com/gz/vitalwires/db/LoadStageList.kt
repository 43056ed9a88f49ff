package com.gz.vitalwires.db

import android.content.Context
import android.text.TextUtils
import com.gz.vitalwires.model.Response.Stage
import com.gz.vitalwires.sqlite.DataStoreManager
import com.gz.vitalwires.sqlite.MySQLiteHelper
import com.gz.vitalwires.sqlite.SQLiteDataSource
import unnamed.PreferenceKeys
import unnamed.DataNotifier
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.util.Calendar

/**
 * Decides whether to serve the stage list from the local table or fetch it from the API, then
 * delivers it to the passer.
 */
internal fun loadStageList(
    customScope: CoroutineScope, apiMendatory: Boolean, context: Context, stagePasser: DataNotifier<Stage>?
) {
    DBManager.dataSource = SQLiteDataSource.getInstance(MySQLiteHelper(context.applicationContext))
    val currCal = Calendar.getInstance()
    val userId = DataStoreManager.getInstance(context, "PreferencesBeatRoute").getString(
        PreferenceKeys.emailIdKey,
        ""
    ).toString()
    val staleTime = DBManager.dataSource.getUserTimestamp(userId, "Stage")
    // With no stored timestamp, the current time is used, so the same-day check passes; the
    // missing cache still forces a fetch.
    val staleTimeInMillis =  when {
        TextUtils.isEmpty(staleTime) -> {
            currCal.timeInMillis
        }
        else -> {
            staleTime!!.toLong()
        }
    }
    // Cached rows count only if a timestamp exists and the stored "Stage" owner is the current
    // user, so another user's rows are never served.
    val cacheExist = !TextUtils.isEmpty(staleTime) && DBManager.dataSource.getUserID("Stage") == userId
    when {
        // && binds tighter than ||, so fetch when (past today's cutoff and not refreshed today),
        // or no usable cache, or the caller demands the API.
        DBManager.isAfter1SameDay(currCal.timeInMillis) &&
                !DBManager.isSameDay(staleTimeInMillis) || !cacheExist || apiMendatory -> {
            customScope.launch(Dispatchers.IO) { fetchStageList(cacheExist, context, stagePasser, staleTime, userId, currCal) }
        }
        else -> {
            // The offline path delivers on the caller's thread, without launching a coroutine.
            val stageData = DBManager.getStageListOffline(context)
            stagePasser?.notifyData(stageData)
        }
    }
}
