package com.gz.vitalwires.db;

import android.util.Log;

import com.gz.vitalwires.dao.CallLogsData;
import com.gz.vitalwires.model.Response.DataPostRequest;
import com.gz.vitalwires.model.Response.MyResponse;
import com.gz.vitalwires.service.ActivitySyncService;
import com.gz.vitalwires.service.ServiceState;

import java.util.ArrayList;
import java.util.Calendar;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import unnamed.AppHelpers2;
import unnamed.ResponseRouter;

/**
 * Retrofit callback for the call-log sync post. It holds the service, its state and both call-log
 * records so that either outcome can be reported back to ActivitySyncService.
 */
class CallLogPostCallback implements Callback<MyResponse<DataPostRequest>> {
    final Integer id;
    final ActivitySyncService service;
    final ServiceState serviceState;
    final CallLogsData callLog;
    final CallLogsData latestCallLog;

    CallLogPostCallback(
            Integer id,
            ActivitySyncService service,
            ServiceState serviceState,
            CallLogsData callLog,
            CallLogsData latestCallLog) {
        super();
        this.id = id;
        this.service = service;
        this.serviceState = serviceState;
        this.callLog = callLog;
        this.latestCallLog = latestCallLog;
        Calendar.getInstance();
        new ArrayList();
    }

    @Override
    public void onFailure(
            Call<MyResponse<DataPostRequest>> call,
            Throwable throwable) {
        Log.v("ActivitySyncService", AppHelpers2.newBuilder("OnFailure called ").append(throwable.getMessage()).toString());
        // A failed call is routed as "error_call_log" with no error body. It passes the latest
        // call log's timestamp, the same value the success path hands to onCallLogSubmitted.
        new ResponseRouter(this.service, null, "syncdatapasser", "error_call_log", this.serviceState, this.callLog, this.latestCallLog.getTimestamp()).notifyResult();
    }

    @Override
    public void onResponse(
            Call<MyResponse<DataPostRequest>> call,
            Response<MyResponse<DataPostRequest>> response) {
        // The response is handled on its own thread so the database write it makes stays off the
        // callback thread.
        new ContactSyncResponseThread(this, response).start();
    }
}
