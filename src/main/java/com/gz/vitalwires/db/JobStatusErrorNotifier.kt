package com.gz.vitalwires.db

import android.content.Context
import com.gz.vitalwires.dao.ScheduleJobStatusResponse
import java.net.ConnectException
import java.net.SocketException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import unnamed.DataPasser
import unnamed.ResponseRouter

/**
 * Network failures set hasTimeoutError and report "list_data_low_net". Other exceptions report
 * "list_data" and pass no data list.
 */
fun Exception.notifyJobStatusError(
    ctx: Context,
    dataPasser: DataPasser<ScheduleJobStatusResponse>
) {
    val errorResponse = if(this is SocketTimeoutException||this is UnknownHostException||
        this is ConnectException||this is SocketException)
    {
        DBManager.hasTimeoutError=true
        "list_data_low_net";
    }
    else
    { "list_data";}
    ResponseRouter(ctx,null,
        "listpasser",
        errorResponse, null, null, dataPasser, null, 0).notifyResult()
}
