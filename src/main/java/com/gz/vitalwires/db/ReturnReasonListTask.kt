package com.gz.vitalwires.db

import android.app.Activity
import android.database.SQLException
import android.os.Looper
import android.text.TextUtils
import com.gz.vitalwires.dao.OrderReturnRequest
import com.gz.vitalwires.model.Response.MyResponse
import com.gz.vitalwires.model.responseKT.ReturnReasonItem
import com.gz.vitalwires.rest.ApiClient
import com.gz.vitalwires.sqlite.DataStoreManager
import com.gz.vitalwires.sqlite.MySQLiteHelper
import com.gz.vitalwires.sqlite.SQLiteDataSource
import java.util.Calendar
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import retrofit2.Response
import kotlinx.coroutines.Dispatchers
import unnamed.DataNotifier
import unnamed.PreferenceKeys

/**
 * Gives mDataProvider the return reasons, fetched from the server when a refresh is due and read
 * from the local table otherwise.
 */
suspend fun CoroutineScope.fetchReturnReasonList(ctx: Activity, mDataProvider: DataNotifier<ReturnReasonItem>?) {
    DBManager.hasTimeoutError = false
    val requestTag = "return_reson"
    // Looper.prepare throws if the thread already has a Looper, so it runs only when the thread
    // has none.
    if (Looper.myLooper() == null) {
        Looper.prepare()
    }
    DBManager.dataSource = SQLiteDataSource.getInstance(MySQLiteHelper(ctx))
    val calender = Calendar.getInstance()
    val preferenceStorage: DataStoreManager = DataStoreManager.getInstance(ctx, "PreferencesBeatRoute")
    val userId: String = preferenceStorage.getString(PreferenceKeys.emailIdKey, "").toString()
    val databaseTime = DBManager.dataSource!!.getUserTimestamp(userId, requestTag)
    var lastPostedTime: Long
    var isUserExit = false
    // With no stored timestamp, lastPostedTime is now. isUserExit then stays false, so the refresh
    // still runs when online.
    lastPostedTime = if (TextUtils.isEmpty(databaseTime)) {
        calender.timeInMillis
    } else {
        databaseTime.toLong()
    }
    if (!TextUtils.isEmpty(databaseTime)) {
        val dateName = DBManager.dataSource!!.getUserID(requestTag)
        if (dateName == userId) {
            isUserExit = true
        }
    }

    // Refresh from the server once a day, or when the stored data belongs to another user
    if ((DBManager.isAfter1SameDay(calender.timeInMillis) && !DBManager.isSameDay(lastPostedTime) || !isUserExit) && DBManager.isNetworkConnected(ctx)) {
        this.launch(Dispatchers.IO) {
            var myResponseVitalWires: Response<MyResponse<ArrayList<ReturnReasonItem>>>? = null
            try {
                // Usable and unusable reasons are requested together in one call.
                val arrayList = arrayListOf("order_return_usable", "order_return_unusable")
                val orderReturnRequest = OrderReturnRequest(arrayList)
                myResponseVitalWires = ApiClient.getApiInterface(0, 0)?.getReturnReasons(orderReturnRequest)
            } catch (e: Exception) {
                mDataProvider?.notifyData(arrayListOf<ReturnReasonItem>())

            }
            withContext(Dispatchers.Main) {
                try {
                    myResponseVitalWires?.let {
                        val myResponse = it.body()
                        if (myResponse != null) {
                            if (myResponse.isSuccess) {
                                val returnReasonList = myResponse.data
                                try {
                                    // The timestamp row is created on the first sync and updated
                                    // after that.
                                    if (TextUtils.isEmpty(databaseTime)) {
                                        DBManager.dataSource!!.createTimeStamp(userId, requestTag, "" + calender.timeInMillis)
                                    } else {
                                        DBManager.dataSource!!.updateByUsername(userId, requestTag, "" + calender.timeInMillis)
                                    }
                                    // Old rows are removed so the table holds only the latest
                                    // server list.
                                    if (DBManager.dataSource!!.fetchAllReturnReasonList() != null && DBManager.dataSource!!.fetchAllReturnReasonList().size > 0) {
                                        DBManager.dataSource!!.clearReturnReasonList()
                                    }
                                    DBManager.dataSource!!.createReturnReasonList(returnReasonList)

                                } catch (e: SQLException) {
                                    e.printStackTrace()

                                }

                                // The server list is delivered even if saving it raised an
                                // SQLException.
                                mDataProvider?.notifyData(returnReasonList)
                            } else {
                                // An unsuccessful response gives an empty list. A null body
                                // notifies nothing.
                                mDataProvider?.notifyData(arrayListOf<ReturnReasonItem>())

                            }
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    mDataProvider?.notifyData(arrayListOf<ReturnReasonItem>())
                }

            }
        }


    } else {
        // When offline or already refreshed, the stored list is read on a new thread instead of
        // the calling one.
        val thread = object : Thread() {
            override fun run() {
                mDataProvider?.notifyData(DBManager.dataSource!!.fetchAllReturnReasonList())
            }
        }
        thread.start()
    }


}
