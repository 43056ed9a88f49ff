package com.gz.vitalwires.db;

import com.gz.vitalwires.model.Response.DataPostRequest;
import com.gz.vitalwires.model.Response.MyResponse;

import retrofit2.Response;

import unnamed.ResponseRouter;
import unnamed.SyncDispatcher;

 /**
  * Handles a day-in response using the attendance, state and context held by DayInSyncCallback.
  */
 class DayInSubmitResponseThread extends Thread {
    private final DayInSyncCallback callback;
    private final Response response;

    DayInSubmitResponseThread(DayInSyncCallback callback, Response response) {
        this.callback = callback;
        this.response = response;
    }

    public void run() {
        try {
            if (response.body() != null) {
                if (((MyResponse) response.body()).isSuccess()) {
                    DataPostRequest data = ((MyResponse<DataPostRequest>) response.body()).getData();
                    // The task id is stored as the day-in id before the state is marked running
                    // and the sync continues. A null data object throws and is routed as a
                    // failure.
                    callback.model.setDay_in_id(String.valueOf(data.getTask_id()));
                    callback.serviceState.setRunning(true);
                    ((SyncDispatcher) callback.context).onDayInSubmitted(callback.serviceState, callback.model);
                } else {
                    new ResponseRouter(callback.context, ((MyResponse<DataPostRequest>) response.body()).getData_error(),
                            "syncdatapasser", "submit_dayIn", callback.serviceState, callback.model, "").handleError();
                }
            }
        } catch (Exception ex) {
            new ResponseRouter(callback.context, null, "syncdatapasser", "submit_dayIn",
                    callback.serviceState, callback.model, "").notifyResult();
        }
    }
}
