package com.gz.vitalwires.db

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.os.Handler
import com.gz.vitalwires.R
import com.gz.vitalwires.model.Response.MyResponse
import com.gz.vitalwires.model.Response.ScheduleData
import com.gz.vitalwires.rest.ApiClient
import com.gz.vitalwires.sqlite.MySQLiteHelper
import com.gz.vitalwires.sqlite.SQLiteDataSource
import com.gz.vitalwires.utils.Utils
import java.util.ArrayList
import kotlinx.coroutines.withContext
import retrofit2.Response
import kotlinx.coroutines.Dispatchers
import unnamed.ResponseRouter

suspend fun schedulesOfRetailerApiCoroutine(
    retailerId: String,
    limit: String,
    context: Context,
    allowfromDB: Boolean,
    handler: Handler
) {
    var response: Response<MyResponse<ArrayList<ScheduleData>>>? = null
    // On a request failure response stays null, so only this catch notifies the handler and the
    // block below does nothing.
    try {
        val apiClient = ApiClient.createService(0, 43200)
        response = apiClient?.getScheduleOfRetailer(true, retailerId, limit)
    } catch (e: Exception) {
        withContext(Dispatchers.Main) {
            val scheduleList = ArrayList<ScheduleData>()
            scheduleList.addAll(
                SQLiteDataSource.getInstance(
                    MySQLiteHelper(context)
                ).fetchScheduleListfromindex(retailerId)
            )
            // Cached schedules are sent as what=1 only when there are some and allowfromDB is set;
            // otherwise what=2 is routed through ResponseRouter.
            if (scheduleList.size > 0 && allowfromDB) {
                val m = handler.obtainMessage()
                val b = Bundle()
                b.putSerializable("schedulelist", scheduleList)
                m.what = 1
                m.data = b
                handler.sendMessage(m)
            } else {
                val m = handler.obtainMessage()
                m.what = 2
                val b = Bundle()
                val responseRouter = ResponseRouter(context, null, handler, b, 2)
                m.data = b
                responseRouter.notifyResult()
            }
        }
    }
    withContext(Dispatchers.Main) {
        try {
            // A null body shows the error toast on the UI thread, which needs context to be an
            // Activity.
            response?.let { result ->
                result.body()?.let {
                    if (it.isSuccess) {
                        val bs = it.data
                        val totalCount = it.pagination.totalCount
                        val m = handler.obtainMessage()
                        val b = Bundle()
                        b.putSerializable("schedulelist", bs)
                        b.putString("totalcount", totalCount)
                        m.what = 1
                        m.data = b
                        handler.sendMessage(m)
                        // Stored activities are replaced only when the first schedule's first
                        // activity has a scheduleId, deleting that schedule's rows before writing
                        // the new list.
                        bs?.firstOrNull()?.scheduleActivities?.firstOrNull()?.scheduleId?.let { scheduleId ->
                            DBManager.dataSource.deleteBeatPlanActivityList(scheduleId)
                            DBManager.dataSource.createBeatPlanActivityList(bs)
                        }
                        Unit
                    } else if (allowfromDB) {
                        // When the response is unsuccessful, cached schedules are sent only if
                        // data_error is present, and they are sent even when the list is empty.
                        result.body()?.data_error?.let {
                            val scheduleList = ArrayList<ScheduleData>()
                            scheduleList.addAll(
                                SQLiteDataSource.getInstance(
                                    MySQLiteHelper(context)
                                ).fetchScheduleListfromindex(retailerId)
                            )
                            val m = handler.obtainMessage()
                            val b = Bundle()
                            b.putSerializable("schedulelist", scheduleList)
                            m.what = 1
                            m.data = b
                            handler.sendMessage(m)
                        } ?: Unit
                    } else {
                        Unit
                    }
                } ?: (context as Activity).runOnUiThread { showErrorToast(context) }
            }
        } catch (e: Exception) {
            // Any exception while handling the response falls back to the same cached-list or
            // ResponseRouter path as a failed request.
            val scheduleList = ArrayList<ScheduleData>()
            scheduleList.addAll(
                SQLiteDataSource.getInstance(
                    MySQLiteHelper(context)
                ).fetchScheduleListfromindex(retailerId)
            )
            if (scheduleList.size > 0 && allowfromDB) {
                val m = handler.obtainMessage()
                val b = Bundle()
                b.putSerializable("schedulelist", scheduleList)
                m.what = 1
                m.data = b
                handler.sendMessage(m)
            } else {
                val m = handler.obtainMessage()
                m.what = 2
                val b = Bundle()
                val responseRouter = ResponseRouter(context, null, handler, b, 2)
                m.data = b
                responseRouter.notifyResult()
            }
        }
    }
}


private fun showErrorToast(context: Context) {
    Utils.getInstance().showShortToast(
        context,
        context.resources.getString(R.string.toastError)
    )
}
