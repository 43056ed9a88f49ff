package com.gz.vitalwires.db

import android.content.Context
import com.gz.vitalwires.model.Response.MyActivityResponse
import com.gz.vitalwires.model.Response.MyResponse
import com.gz.vitalwires.rest.ApiClient
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.withContext
import retrofit2.Response
import kotlinx.coroutines.Dispatchers

/**
 * The result is handed to the main thread either way. response stays empty if the call throws or
 * the API interface is null.
 */
suspend fun fetchAttendanceList(date: String?, activityType: String?, ctx: Context) {
    var response: Ref.ObjectRef<Response<MyResponse<MyActivityResponse>>> = Ref.ObjectRef<Response<MyResponse<MyActivityResponse>>>()
    try {
        response.element = ApiClient.getApiInterface(0, 0)?.getActivityHistoryOnParameter(true, date, activityType)
    } catch (e: Exception) {
        withContext(Dispatchers.Main) { reportAttendanceListError(e, ctx) }
    }
    withContext(Dispatchers.Main) { deliverAttendanceResponse(response, ctx) }
}
