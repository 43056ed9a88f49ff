package com.gz.vitalwires.db

import android.content.Context
import android.os.Looper
import com.gz.vitalwires.dao.ScheduleJobRequest
import com.gz.vitalwires.dao.ScheduleJobStatusResponse
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers
import unnamed.DataPasser

fun CoroutineScope.loadJobStatus(
    requestData: ScheduleJobRequest,
    ctx: Context,
    dataPasser: DataPasser<ScheduleJobStatusResponse>
) {
        // Looper.prepare throws if a Looper already exists on this thread, hence the check.
        if (Looper.myLooper() == null) {
            Looper.prepare()
        }
        // Runs on the IO dispatcher and is not awaited by the caller.
        launch(Dispatchers.IO) {
            fetchJobStatus(requestData, ctx, dataPasser)
        }
}
