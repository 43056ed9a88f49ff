package com.gz.vitalwires.db;

import com.gz.vitalwires.model.Response.DataPostRequest;
import com.gz.vitalwires.model.Response.MyResponse;

import retrofit2.Response;

import unnamed.ResponseRouter;
import unnamed.SyncDispatcher;

/**
 * Handles an attendance response off the callback thread. A null body ends the run with no state
 * change and no routing.
 */
class AttendanceSubmitResponseThread extends Thread {
    private final AttendanceSubmitCallback callback;
    private final Response response;

    AttendanceSubmitResponseThread(AttendanceSubmitCallback callback, Response response) {
        this.callback = callback;
        this.response = response;
    }

    public void run() {
        try {
            if (response.body() != null) {
                // The context must be a SyncDispatcher. A failed cast, like any exception here,
                // goes to the catch and is routed as a failure.
                if (((MyResponse) response.body()).isSuccess()) {
                    DataPostRequest data = ((MyResponse<DataPostRequest>) response.body()).getData();
                    callback.state.setRunning(true);
                    ((SyncDispatcher) callback.context).onAttendanceSubmitted(callback.state, callback.attendance);
                } else {
                    new ResponseRouter(callback.context, ((MyResponse<DataPostRequest>) response.body()).getData_error(),
                            "syncdatapasser", "submit_attendance", callback.state, callback.attendance, "").handleError();
                }
            }
        } catch (Exception ex) {
            new ResponseRouter(callback.context, null, "syncdatapasser", "submit_attendance",
                    callback.state, callback.attendance, "").notifyResult();
        }
    }
}
