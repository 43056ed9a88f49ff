package com.gz.vitalwires.db

import android.content.Context
import android.os.Bundle
import android.os.Handler
import com.gz.vitalwires.model.responseKT.SkuGroupItemResponse
import com.gz.vitalwires.sqlite.DataStoreManager
import com.gz.vitalwires.sqlite.MySQLiteHelper
import com.gz.vitalwires.sqlite.SQLiteDataSource
import java.util.ArrayList
import java.util.Calendar
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import unnamed.PreferenceKeys

/**
 * Loads SKU groups from the local table and sends them to stateHandler, or launches a network
 * refresh on IO when the cache is stale or empty.
 */
fun loadSkuProductGroups(
    scope: CoroutineScope,
    ctx: Context,
    stateHandler: Handler
) {
    val calendar = Calendar.getInstance()

    var skuGroupData = ArrayList<SkuGroupItemResponse>()


    val preferences = DataStoreManager.getInstance(ctx, "PreferencesBeatRoute")

    val msg = stateHandler.obtainMessage()

    val userId = preferences.getString(PreferenceKeys.emailIdKey, "").toString()
    val datasource = SQLiteDataSource.getInstance(MySQLiteHelper(ctx.applicationContext))

    skuGroupData = datasource.selectAllSKUGroupList()
    val savedTimeStamp = datasource.getUserTimestamp(userId, "sku_group_list")
    val savedTimeMillis = if (savedTimeStamp == "") 0L else savedTimeStamp.toLong()
    val doesDataExist = skuGroupData.isNotEmpty()

    // && binds tighter than ||, so an empty table always triggers a fetch; otherwise only when the
    // day check passes and the saved stamp is not from today.
    if (DBManager.isAfter1SameDay(calendar.timeInMillis) && !DBManager.isSameDay(savedTimeMillis) || !doesDataExist) {
        scope.launch(Dispatchers.IO) {
            fetchSkuProductGroupData(
                skuGroupData,
                msg,
                stateHandler,
                datasource,
                savedTimeStamp,
                userId,
                calendar
            )
        }
    } else {
        // Cached rows are sent on this thread with no network call.
        val bundle = Bundle().apply {
            putSerializable("sku_group_list", skuGroupData)
        }
        msg.run {
            what = 2
            data = bundle
        }
        stateHandler.sendMessage(msg)
    }
}
