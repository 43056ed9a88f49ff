package com.gz.vitalwires.db

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.util.Log
import com.gz.vitalwires.model.Response.MyResponse
import com.gz.vitalwires.model.Response.ScheduleData
import com.gz.vitalwires.utils.Utils
import java.util.Calendar
import kotlin.jvm.internal.Ref
import retrofit2.Response
import unnamed.BundleFactory
import unnamed.ListUtils
import unnamed.ResponseRouter

internal fun handleRetailerListResponse(
    response: Ref.ObjectRef<Response<MyResponse<ArrayList<ScheduleData>>>>,
    isAdvancedVMDisable: Ref.BooleanRef,
    mScheduleList: ArrayList<ScheduleData>?,
    isTodaydate: Boolean,
    updateValues: Boolean,
    databaseTime: String?,
    userId: String?,
    calendar: Calendar,
    context: Context,
    handler: Handler?,
    date: Ref.ObjectRef<String>,
    isForceFetchEnable: Boolean,
    buckets: String?,
    beforeDate: String?,
    afterDate: String?
) {
    // A missing response or body returns without sending any handler message.
    if (response.element == null) return
    val responseData = response.element!!.body() ?: return
    if (responseData.isSuccess) {
        var scheduleList: ArrayList<ScheduleData>? = responseData.data
        scheduleList?.forEach { scheduleObj ->
            if (scheduleObj == null) return@forEach
            val scheduleActivities = scheduleObj.scheduleActivities
            if (scheduleActivities.isNotEmpty()) {
                val (activitiesList, activityIdList) =
                    DBManagerKotlin.splitScheduleActivities(scheduleObj, isAdvancedVMDisable.element)
                // The untouched activities must be copied into activitiesList before
                // scheduleActivities is replaced by the split result.
                scheduleObj.activitiesList = scheduleObj.scheduleActivities
                scheduleObj.scheduleActivities = activitiesList
                scheduleObj.activityId_list = activityIdList.toString()
                Log.d("actionDetail43", "${scheduleObj.name} ")
            }
        }
        val meta = responseData.pagination
        // A missing pagination block or non-numeric currentPage throws here.
        var currentPage = Integer.parseInt(meta?.currentPage)
        val pageCount = responseData.pagination!!.pageCount.toInt()
        // pages are accumulated into the caller's list when one is given
        if (mScheduleList != null) {
            // This page is appended to the caller's list, so the last page's message carries every
            // page collected so far.
            scheduleList = scheduleList?.let {
                mScheduleList.addAll(it)
                mScheduleList
            }
        }
        // Finishes on the last page, or when the server reports zero pages.
        if (currentPage == pageCount || pageCount == 0) {
            // Today's result replaces both beat plan tables. It creates the timestamp when
            // databaseTime is empty and updates it otherwise.
            if (isTodaydate && !ListUtils.isEmpty(scheduleList) && updateValues) {
                if (TextUtils.isEmpty(databaseTime)) {
                    DBManager.dataSource.createTimeStamp(
                        userId, "BeatPlanRetailer",
                        "" + calendar.timeInMillis
                    )
                } else {
                    DBManager.dataSource.updateByUsername(
                        userId, "BeatPlanRetailer",
                        "" + calendar.timeInMillis
                    )
                }
                if (DBManager.dataSource.getRowCount("BeatPlanRetailer") > 0) {
                    DBManager.dataSource.clearBeatPlanList()
                }
                if (DBManager.dataSource.getRowCount("BeatPlanRetailerActivity") > 0) {
                    DBManager.dataSource.clearBeatPlanActivityList()
                }
                DBManager.dataSource.createBeatPlanList(scheduleList)
                Utils.getInstance().enqueueReminderService(context)
            } else if (updateValues) {
                if (DBManager.dataSource.getRowCount("BeatPlanRetailerActivity") > 0) {
                    DBManager.dataSource.clearBeatPlanActivityList()
                    DBManager.dataSource.deleteTimeTable("BeatPlanRetailer")
                }
                DBManager.dataSource.createBeatPlanActivityList(scheduleList)
            }
            if (handler != null) {
                val message = handler.obtainMessage()
                val bundle = Bundle()
                bundle.putSerializable("retailerList", scheduleList)
                // what = 1 marks success, with the list under "retailerList".
                message.what = 1
                message.data = bundle
                handler.sendMessage(message)
            }
        } else {
            // Fetches the next page with the accumulated list. If currentPage is past pageCount,
            // nothing is sent.
            if (currentPage < pageCount) {
                currentPage += 1
                DBManagerKotlin.getScheduleRetailerCombinedList_coroutine(
                    date.element, context,
                    isForceFetchEnable, handler, currentPage, buckets,
                    beforeDate, afterDate, scheduleList, updateValues
                )
            }
        }
    } else {
        // A non-success body reports load type 2 with the server's data_error, and today falls
        // back to the offline list.
        val bundle: Bundle = BundleFactory.create(
            "retailerList",
            if (isTodaydate) DBManager.getBeatPlanRetailerListOffline(context) else ArrayList()
        )
        if (handler != null) {
            ResponseRouter(
                context, response.element?.body()?.data_error, handler, bundle, 2
            ).notifyResult()
        }
    }
}
