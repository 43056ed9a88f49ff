package com.gz.vitalwires.db

import android.content.Context
import android.text.TextUtils
import android.util.Log
import com.gz.vitalwires.Observers.RetailerFetchObservableObject
import com.gz.vitalwires.Observers.RetailerFetchState
import com.gz.vitalwires.sqlite.DataStoreManager
import com.gz.vitalwires.sqlite.MySQLiteHelper
import com.gz.vitalwires.sqlite.SQLiteDataSource
import unnamed.PreferenceKeys
import java.util.Calendar

/**
 * Serves retailers from the local cache when it is usable and complete; otherwise downloads them,
 * which first empties the stored list.
 */
suspend fun getJumpCallRetailerlist_coroutine(
    ctx: Context,
    apiMandatory: Boolean,
    id: String,
    subtype: String,
    observable: RetailerFetchObservableObject
) {

    val token = DataStoreManager.getPreferencesManager(ctx, "PreferencesBeatRoute")
    val sql = SQLiteDataSource.getInstance(MySQLiteHelper(ctx))
    val calendar: Calendar = Calendar.getInstance()

    var sharedEmailId: String = token.getString(PreferenceKeys.emailIdKey, "").toString()
    val databaseTime = sql.getUserTimestamp(sharedEmailId, "JumpCallRetailer")
    // With no stored timestamp, the current time is used, so the same-day check below compares now
    // with now.
    val timestamp = if (TextUtils.isEmpty(databaseTime)) calendar.timeInMillis else databaseTime.toLong()

    val isFirstTime = TextUtils.isEmpty(databaseTime)
    // The cache only counts when a timestamp exists and the stored user matches the signed-in
    // email.
    val isCacheValid = !isFirstTime && sql.getUserID("JumpCallRetailer") == sharedEmailId
    val isNewDay = DBManager.isAfter1SameDay(calendar.timeInMillis) && !DBManager.isSameDay(timestamp)

    val useOfflineData = isCacheValid && !isNewDay && !apiMandatory


    var needsRefresh = !useOfflineData
    // A full refresh wipes the rows and resets the stored total to 0, and line 48 then forces a
    // fetch.
    if (!useOfflineData && DBManager.isNetworkConnected(ctx)) {
        Log.d("RetailerSync", "Starting FULL REFRESH. Wiping existing retailer data.")
        sql.clearJumpCallList()
        sql.updatePaginationTotalCount("JumpCallRetailer", 0)
    }

    val storedTotal = sql.getPaginationTotalCount("JumpCallRetailer")
    var storedCount = sql.getRetailerTotalCountInDB()

    // A partial download also triggers a fetch, e.g. 120 stored of 300 expected, as does an
    // unknown total of 0.
    needsRefresh = needsRefresh || storedCount < storedTotal || storedTotal == 0


    // Without network this falls back to the offline list, which may be partial or empty.
    if (needsRefresh && DBManager.isNetworkConnected(ctx)) {
        Log.d("RetailerSync", "Proceeding to fetch loop.")
        DBManagerKotlin.executeRetailerFetchLoop(
            ctx, id, sharedEmailId, subtype, token, databaseTime
        )
    } else {
        Log.d("RetailerSync", "Data is complete and cache is valid. Serving from offline.")
        val offlineRetailers = DBManager.getRetailerListOffline(ctx, subtype)
        observable.updateState(RetailerFetchState.Success(offlineRetailers, true))
    }
}
