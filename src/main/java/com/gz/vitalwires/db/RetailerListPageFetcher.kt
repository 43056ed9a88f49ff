package com.gz.vitalwires.db

import android.content.Context
import android.os.Handler
import com.gz.vitalwires.model.Response.MyResponse
import com.gz.vitalwires.model.Response.ScheduleData
import com.gz.vitalwires.rest.ApiClient
import java.util.Calendar
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.withContext
import retrofit2.Response
import kotlinx.coroutines.Dispatchers

/**
 * Fetches one page of 500 retailers; pageCount is sent as the page number requested.
 */
internal suspend fun fetchRetailerListPage(
    isTodaydate: Ref.BooleanRef,
    date: Ref.ObjectRef<String>,
    pageCount: Int?,
    buckets: String?,
    beforeDate: String?,
    afterDate: String?,
    context: Context,
    handler: Handler?,
    isAdvancedVMDisable: Ref.BooleanRef,
    mScheduleList: ArrayList<ScheduleData>?,
    updateValues: Boolean,
    databaseTime: String?,
    userId: String?,
    calendar: Calendar,
    isForceFetchEnable: Boolean
) {
    val response = Ref.ObjectRef<Response<MyResponse<ArrayList<ScheduleData>>>>()
    // Read once so the error path and the response handler see the same value.
    val finalIsTodaydate = isTodaydate.element
    try {
        // A null API interface leaves response empty, so the handler returns at its first check.
        response.element = ApiClient.getApiInterface(0, 0)?.getScheduleRetailerList(
            true, date.element, pageCount.toString(), 500, buckets,
            beforeDate, afterDate, "team_mapping"
        )
    } catch (e: Exception) {
        // Execution continues after the error is reported. With response still empty, the handler
        // call below does nothing.
        withContext(Dispatchers.Main)
        {
            notifyRetailerListError(finalIsTodaydate, context, e, handler)
        }
    }

    // Parsing and the database writes run on the main dispatcher.
    withContext(Dispatchers.Main)
    {
        handleRetailerListResponse(
            response,
            isAdvancedVMDisable,
            mScheduleList,
            finalIsTodaydate,
            updateValues,
            databaseTime,
            userId,
            calendar,
            context,
            handler,
            date,
            isForceFetchEnable,
            buckets,
            beforeDate,
            afterDate
        )
    }
}
