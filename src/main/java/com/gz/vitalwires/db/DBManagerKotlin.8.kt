package com.gz.vitalwires.db

import android.content.Context
import android.text.TextUtils
import com.gz.vitalwires.AppController
import com.gz.vitalwires.dao.Retailer
import com.gz.vitalwires.sqlite.DataStoreManager
import com.gz.vitalwires.sqlite.MySQLiteHelper
import com.gz.vitalwires.sqlite.SQLiteDataSource
import java.util.Calendar
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import unnamed.ActivityCallbacks
import unnamed.CoroutineDispatchers
import unnamed.GsonHelper
import unnamed.PreferenceKeys

class DBManagerKotlin {
    companion object {

        /**
         * Replies to ctx at once when a usable retailer is known, otherwise loads it in a child
         * coroutine.
         */
        fun viewRetailer(scope: CoroutineScope, ctx: Context, retailerId: String, fromSchedule: Boolean) {
            scope.launch {
                val calendar: Calendar = Calendar.getInstance()

                DBManager.dataSource = SQLiteDataSource.getInstance(MySQLiteHelper(ctx.applicationContext))
                val mLocalStorage = DataStoreManager.getInstance(ctx, "PreferencesBeatRoute")
                var ret: Retailer? = null

                // Type 2 reads the database, 1 parses preference JSON, others search all
                // retailers.
                ret = if (AppController.getUserType().equals("2", true)) {
                    DBManager.dataSource.getRetailerFromDb(retailerId)

                } else if (AppController.getUserType().equals("1", true)) {
                    GsonHelper.getInstance().fromJson(
                        mLocalStorage.getString(PreferenceKeys.retailerKey, "").toString(),
                        Retailer::class.java
                    )

                } else {
                    DBManager.dataSource.checkAllRetailers(retailerId, false, fromSchedule)

                }

                val savedTimeStamp =
                    DBManager.dataSource.getUserTimestamp(mLocalStorage.getString(PreferenceKeys.emailIdKey, ""), "Retailer")
                // An empty timestamp becomes 0; a non-numeric one makes toLong throw.
                val lastSavedTimeStamp = if (savedTimeStamp == "") 0L else savedTimeStamp.toLong()
                var showViewAll = false
                val isSameId =
                    ret != null && !TextUtils.isEmpty(ret?.getId()) && ret?.getId() == retailerId

                // Scheduled, non-type-2 users reload only for types 4 and 5; the others always
                // send the local result.
                if (!AppController.getUserType().equals("2", true) && fromSchedule) {
                    if (AppController.getUserType().equals("4", true) || AppController.getUserType().equals("5", true)) {
                        // Reuse the local copy only when ids match and either isAfter1SameDay is
                        // false for now or isSameDay holds for the saved timestamp.
                        showViewAll =
                            !((!DBManager.isAfter1SameDay(calendar.timeInMillis) || DBManager.isSameDay(
                                lastSavedTimeStamp
                            )) && isSameId)
                    }
                } else {
                    showViewAll = ret == null || TextUtils.isEmpty(ret.getId())
                }

                // Load the retailer in the background when the local one can't be used
                if (showViewAll) {
                    launch(CoroutineDispatchers.getDispatcher()) {
                        viewRetailerDetails(
                            retailerId,
                            ctx,
                            savedTimeStamp,
                            mLocalStorage,
                            calendar
                        )
                    }
                } else {
                    // ctx must implement ActivityCallbacks or this cast throws; ret may still be
                    // null here.
                    val activity =
                        ctx as ActivityCallbacks
                    activity.sendObject(ret)
                }
            }
        }
    }
}
