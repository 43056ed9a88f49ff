package com.gz.vitalwires.db

import android.content.Context
import android.database.SQLException
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import com.gz.vitalwires.model.Response.MyResponse
import com.gz.vitalwires.model.Response.SchemeApplicationBuyXGetY
import com.gz.vitalwires.rest.ApiClient
import com.gz.vitalwires.sqlite.DataStoreManager
import com.gz.vitalwires.sqlite.MySQLiteHelper
import com.gz.vitalwires.sqlite.SQLiteDataSource
import java.util.ArrayList
import java.util.Calendar
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import retrofit2.Response
import unnamed.BundleFactory
import kotlinx.coroutines.Dispatchers
import unnamed.SharedAdapters
import unnamed.PreferenceKeys
import unnamed.ResponseRouter

/**
 * Loads the buyXgetY scheme list and delivers it to the handler:
 * - Side-effect (no explicit return). A network request is launched within the caller-provided scope.
 * - Fetches buyXgetY scheme list from server when appropriate; falls back to local cache on error
 *   when one exists.
 *
 * @param ctx Android context used for preferences and error routing.
 * @param handler Handler used to deliver results back to caller.
 */

internal fun CoroutineScope.getSchemeBuyXGetYStart(ctx: Context, handler: Handler) {
    // Looper.prepare() throws if this thread already has a Looper, so it is only called when none
    // exists.
    if (Looper.myLooper() == null) {
        Looper.prepare()
    }
     // DBManager.dataSource is shared state, rebound from ctx before any timestamp or cache read
     // below.
     DBManager.dataSource = SQLiteDataSource.getInstance(MySQLiteHelper(ctx))
    // --- Local preference and timestamp check ---
    val calender = Calendar.getInstance()
    val dataStoreManager: DataStoreManager =
        DataStoreManager.getInstance(ctx, "PreferencesBeatRoute")
    val userId: String = dataStoreManager.getString(PreferenceKeys.emailIdKey, "").toString()
    val databaseTime: String? =  DBManager.dataSource.getUserTimestamp(userId, "SchemeBuyXGetY")
    val previousTime: Long
    var cacheExists = false
    // With no stored timestamp, cacheExists stays false, so the network branch runs whatever
    // previousTime holds.
    previousTime = if (TextUtils.isEmpty(databaseTime)) {
        calender.getTimeInMillis()
    } else {
        // The stored value is the millis string written below; a non-numeric value throws
        // NumberFormatException out of this function.
        java.lang.Long.parseLong(databaseTime)
    }
    // The cache only counts when a timestamp exists and the stored user ID matches the signed-in
    // email, so another account's list is never served from here.
    if (!TextUtils.isEmpty(databaseTime) && DBManager.dataSource.getUserID("SchemeBuyXGetY") == userId
    ) cacheExists = true
    // --- Network or cache decision ---
    if ( DBManager.isAfter1SameDay(calender.getTimeInMillis()) && !DBManager.isSameDay(previousTime)
        || !cacheExists
    ) {
        // Network branch: run request on IO dispatcher, handle response/errors back on the main dispatcher
        // Use provided scope to ensure cancellation tied to caller scope.
        launch(Dispatchers.IO) {
            // Reset before each request; the flag lives on DBManager and is shared across calls.
            DBManager.hasTimeoutError =  false
            var response: Response<MyResponse<ArrayList<SchemeApplicationBuyXGetY>>>? =
                null
            var ex: Exception? = null
            // Exceptions are captured instead of thrown so the cache fallback can run on the main
            // dispatcher.
            try {
                response = ApiClient.getApiInterface(0, 0)
                    ?.getSchemeListBuyXGetY(true, "buyx_gety_discount")
            } catch (e: Exception) {
                ex = e
            }
            ex?.let {
                withContext(Dispatchers.Main) {
                    replySchemeBuyXGetYFallback(
                        cacheExists,
                        ctx,
                        it,
                        handler
                    )
                }

            }
            // If the call threw or getApiInterface returned null, finalRc is null and this block
            // delivers nothing.
            withContext(Dispatchers.Main) {
                val finalRc = response
                try {
                    if (finalRc != null) {
                        val body = finalRc.body()
                        if (body != null) {
                            if (body.isSuccess) {
                                // store the timestamp and the scheme list in the database
                                val schemeList =  body.getData()
                                try {
                                    // Old rows are cleared first so the new list replaces the
                                    // cache instead of appending to it.
                                    if ( DBManager.dataSource.fetchSchemeBuyXGetYList() != null && DBManager.dataSource.fetchSchemeBuyXGetYList().size > 0) {
                                         DBManager.dataSource.clearSchemeBuyXGetYList()
                                    }
                                     DBManager.dataSource.createSchemeBuyXGetYList(schemeList)
                                    // The first successful fetch creates the timestamp row and
                                    // later ones update it; the value is the time captured at the
                                    // start, not the response time.
                                    if (TextUtils.isEmpty(databaseTime)) {
                                        DBManager.dataSource.createTimeStamp(userId, "SchemeBuyXGetY", "" + calender.getTimeInMillis())
                                    } else {
                                        DBManager.dataSource.updateByUsername(userId, "SchemeBuyXGetY", "" + calender.getTimeInMillis())
                                    }
                                } catch (e: SQLException) {
                                    // SQL failures are only logged; the fresh list is still sent
                                    // to the handler below.
                                    e.printStackTrace()
                                }

                                val msg = handler.obtainMessage()
                                val bundle = Bundle()
                                bundle.putSerializable("schemeList", schemeList)
                                // what = 1 carries a "schemeList" bundle; error paths go through
                                // ResponseRouter with code 2.
                                msg.what = 1
                                msg.data = bundle
                                handler.sendMessage(msg)
                            } else {
                                val schemeList1 = ArrayList<SchemeApplicationBuyXGetY>()
                                var list: ArrayList<SchemeApplicationBuyXGetY>
                                // When the server declines, the router gets data_error plus the
                                // cached list, or an empty list when no cache exists.
                                if (cacheExists) {
                                    list = DBManager.getSchemeListOfflineBuyXGetY(ctx)
                                    val bundle1 = Bundle()
                                    bundle1.putSerializable("schemeList", list)
                                    ResponseRouter(
                                        ctx,
                                        body.data_error,
                                        handler, bundle1, 2
                                    ).handleError()
                                } else {
                                    list = schemeList1
                                    val bundle1 = Bundle()
                                    bundle1.putSerializable("schemeList", list)
                                    ResponseRouter(
                                        ctx,
                                        body.data_error,
                                        handler, bundle1, 2
                                    ).handleError()
                                }
                            }
                        } else {
                            throw IllegalStateException("HTTP " + finalRc.code())
                        }
                    }
                } catch (e: Exception) {
                    val schemeList1 = SharedAdapters.printAndEmptyList<SchemeApplicationBuyXGetY>(e)
                    var list: ArrayList<SchemeApplicationBuyXGetY>
                    var msg: Bundle
                    // Any exception while handling the response falls back to the cache when
                    // present, otherwise to the list from printAndEmptyList.
                    if (cacheExists) {
                        list = DBManager.getSchemeListOfflineBuyXGetY(ctx)
                        msg = BundleFactory.createBundle("schemeList", list)
                        ResponseRouter(ctx, null, handler, msg, 2).notifyResult()
                    } else {
                        list = schemeList1
                        msg = BundleFactory.createBundle("schemeList", list)
                        ResponseRouter(ctx, null, handler, msg, 2).notifyResult()
                    }
                }
            }
        }
    } else { // cache branch: deliver the local cached list
        // A plain thread keeps the database read off the caller's thread; the result arrives with
        // what = 1, the same as a fresh fetch.
        object : Thread() {
            override fun run() {
                // Load from local cache and deliver to handler
                val localList =  DBManager.getSchemeListOfflineBuyXGetY(ctx)
                val msg = handler.obtainMessage()
                val bundle = Bundle()
                bundle.putSerializable("schemeList", localList)
                msg.what = 1
                msg.data = bundle
                handler.sendMessage(msg)
            }
        }.start()
    }
}
