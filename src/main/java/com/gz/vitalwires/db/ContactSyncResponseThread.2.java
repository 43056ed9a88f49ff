package com.gz.vitalwires.db;

import android.util.Log;

import com.gz.vitalwires.model.Response.DataPostRequest;
import com.gz.vitalwires.model.Response.MyResponse;

import java.util.Calendar;
import java.util.Objects;

import retrofit2.Response;

import unnamed.ResponseRouter;

/**
 * Handles a call-log sync response. On success it records the visit and marks the service running.
 * A server-reported failure and any exception both go back as "error_call_log".
 */
class ContactSyncResponseThread extends Thread {
    final ContactSyncCallback2 callback;
    final Response response;

    ContactSyncResponseThread(
            ContactSyncCallback2 callback,
            Response response) {
        super();
        this.callback = callback;
        this.response = response;
    }

    @Override
    public void run() {
        try {
            if (this.response.body() != null) {
                if (((MyResponse) this.response.body()).isSuccess()) {
                    Log.v("ActivitySyncService", "Contact submitted successfully");
                    if (((MyResponse) this.response.body()).getData() != null) {
                        final DataPostRequest data = (DataPostRequest) ((MyResponse) this.response.body()).getData();
                        data.getContacts();
                        Objects.requireNonNull(this.callback);
                    }
                    // Stores today's visit under the callback's id, stamped with the current time.
                    // This runs whether or not the body carried data.
                    DBManager.setTodayVisitedRetailerList(String.valueOf(this.callback.id), DBManager.getDateWithTime(Calendar.getInstance().getTimeInMillis()), this.callback.service);
                    // The state is marked running before it is handed to onCallLogsSubmitted.
                    this.callback.serviceState.setRunning(true);
                    this.callback.service.onCallLogsSubmitted(this.callback.serviceState, this.callback.callLog, this.callback.latestCallLog.getTimestamp());
                }
                else {
                    Log.v("ActivitySyncService", "Error while submitting call Logs");
                    new ResponseRouter(this.callback.service, ((MyResponse) this.response.body()).getData_error(), "syncdatapasser", "error_call_log", this.callback.serviceState, this.callback.callLog, this.callback.latestCallLog.getTimestamp()).handleError();
                }
            }
            else {
                // A null body, as Retrofit gives for a non-2xx status, is only logged. Nothing is
                // routed back to the service on this path.
                Log.v("ActivitySyncService", "Responce is null");
            }
        }
        catch (Exception ex) {
            // Any exception here, including one from the database write, is reported the same way
            // as a failed call.
            Log.v("ActivitySyncService", "Exception while sending contact data");
            ex.printStackTrace();
            new ResponseRouter(this.callback.service, null, "syncdatapasser", "error_call_log", this.callback.serviceState, this.callback.callLog, this.callback.latestCallLog.getTimestamp()).notifyResult();
        }
    }
}
