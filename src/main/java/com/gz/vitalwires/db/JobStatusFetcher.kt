package com.gz.vitalwires.db

import android.content.Context
import com.gz.vitalwires.dao.ScheduleJobRequest
import com.gz.vitalwires.dao.ScheduleJobStatusResponse
import com.gz.vitalwires.model.Response.MyResponse
import com.gz.vitalwires.rest.ApiClient
import java.util.ArrayList
import kotlinx.coroutines.withContext
import retrofit2.Response
import kotlinx.coroutines.Dispatchers
import unnamed.DataPasser

/**
 * If the request throws, call stays null, so the error is reported only once.
 */
suspend fun fetchJobStatus(
    requestData: ScheduleJobRequest,
    ctx: Context,
    dataPasser: DataPasser<ScheduleJobStatusResponse>
) {
    var call: Response<MyResponse<ArrayList<ScheduleJobStatusResponse>>>? = null

    try {
        // If getClient returns null, call stays null and nothing is notified.
        val query = ApiClient.getClient(0, 0)?.getJobStatus(requestData)
        call = query
    } catch (e: Exception) {
        withContext(Dispatchers.IO) {
            e.notifyJobStatusError(ctx, dataPasser)
        }
    }

    withContext(Dispatchers.IO) {
        call.notifyJobStatusResponse(ctx, dataPasser)
    }
}
