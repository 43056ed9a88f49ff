package com.gz.vitalwires.db;

import android.app.Activity;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;

import com.gz.vitalwires.dao.ContactPerson;
import com.gz.vitalwires.model.Response.MyErrorResponse;
import com.gz.vitalwires.model.Response.MyResponse;

import java.util.ArrayList;

import retrofit2.Response;

import unnamed.ResponseRouter;
import android.util.Log;
import com.gz.vitalwires.model.Response.DataPostRequest;
import java.util.Calendar;
import java.util.Objects;

/**
 * Same flow as ContactListResponseThread, except that listeners are told of success before the
 * stored contacts are rewritten.
 *
 * Handles a call-log sync response. On success it records the visit and marks the service running.
 * A server-reported failure and any exception both go back as "error_call_log".
 */
class ContactSyncResponseThread extends Thread {

    ContactSyncCallback callback;
    final Response<MyResponse<ArrayList<ContactPerson>>> response;

    ContactSyncResponseThread(ContactSyncCallback callback, Response<MyResponse<ArrayList<ContactPerson>>> response) {
        this.callback = callback;
        this.response = response;
    }

    @Override
    public void run() {
        if (callback2 != null) {
            runForCallback2();
            return;
        }
        try {
            // A null body only shows an error toast, and for that the context must be an Activity.
            if (response.body() != null) {
                if (response.body().isSuccess()) {
                    callback.contacts = response.body().getData();
                    // The handler or passer hears of success before the rows are replaced, so a
                    // reader that reacts at once may still see the old contacts.
                    if (callback.handler != null) {
                        Message msg = callback.handler.obtainMessage();
                        Bundle data = new Bundle();
                        data.putSerializable("contacts", callback.contacts);
                        msg.what = 1;
                        msg.setData(data);
                        callback.handler.sendMessage(msg);
                    } else
                        callback.dataPasser.notifyDataPasser(callback.contacts);
                    // Clearing and then inserting keeps only the new list for this retailer. If
                    // the insert throws, the timestamp below is not advanced, so the next sync
                    // fetches the contacts again.
                    DBManager.dataSource.clearRetailerContacts(callback.retailerId);
                    DBManager.dataSource.insertContactPerson(callback.contacts);
                    // The key is "contact_person" plus the retailer id, so retailer 42 gives
                    // "contact_person42". A row is created when no earlier timestamp was passed
                    // in; otherwise it is updated.
                    if (TextUtils.isEmpty(callback.existingTimestamp))
                        DBManager.dataSource.createTimeStamp(callback.username, "contact_person" + callback.retailerId, "" + callback.calendar.getTimeInMillis());
                    else
                        DBManager.dataSource.updateByUsername(callback.username, "contact_person" + callback.retailerId, "" + callback.calendar.getTimeInMillis());
                } else {
                    // An unsuccessful body without data_error sends nothing to the handler or the
                    // passer.
                    if (response.body().getData_error() != null) {
                        MyErrorResponse errorResponse = response.body().getData_error();
                        // Error listeners get a new empty list, not callback.contacts.
                        ArrayList<ContactPerson> contacts = new ArrayList<>();
                        if (callback.handler != null) {
                            Message msg = callback.handler.obtainMessage();
                            Bundle data = new Bundle();
                            data.putSerializable("contacts", contacts);
                            msg.what = 2;
                            msg.setData(data);
                            callback.handler.sendMessage(msg);
                        }
                        new ResponseRouter(callback.context, errorResponse, "listpasser", "list_data", null, null, callback.dataPasser, contacts, 0).handleError();
                    }
                }
            } else {
                ((Activity) callback.context).runOnUiThread(new ContactSyncToastRunnable(this));
            }
        } catch (Exception ex) {
            // Any exception, including a database error or a failed cast, is printed and the
            // handler or passer is told as on an error.
            ex.printStackTrace();
            ArrayList<ContactPerson> contacts = new ArrayList<>();
            if (callback.handler != null) {
                Message msg = callback.handler.obtainMessage();
                Bundle data = new Bundle();
                data.putSerializable("contacts", contacts);
                msg.what = 2;
                msg.setData(data);
                callback.handler.sendMessage(msg);
            } else if (callback.dataPasser != null)
                callback.dataPasser.notifyDataPasser(contacts);
        }
    }

    CallLogPostCallback callback2;

    ContactSyncResponseThread(
            CallLogPostCallback callback,
            Response response) {
        super();
        this.callback2 = callback;
        this.response = response;
    }

    private void runForCallback2() {
        try {
            if (this.response.body() != null) {
                if (((MyResponse) this.response.body()).isSuccess()) {
                    Log.v("ActivitySyncService", "Contact submitted successfully");
                    if (((MyResponse) this.response.body()).getData() != null) {
                        final DataPostRequest data = (DataPostRequest) ((MyResponse) this.response.body()).getData();
                        data.getContacts();
                        Objects.requireNonNull(this.callback2);
                    }
                    // Stores today's visit under the callback's id, stamped with the current time.
                    // This runs whether or not the body carried data.
                    DBManager.setTodayVisitedRetailerList(String.valueOf(this.callback2.id), DBManager.getDateWithTime(Calendar.getInstance().getTimeInMillis()), this.callback2.service);
                    // The state is marked running before it is handed to onCallLogSubmitted.
                    this.callback2.serviceState.setRunning(true);
                    this.callback2.service.onCallLogSubmitted(this.callback2.serviceState, this.callback2.callLog, this.callback2.latestCallLog.getTimestamp());
                }
                else {
                    Log.v("ActivitySyncService", "Error while submitting call Logs");
                    new ResponseRouter(this.callback2.service, ((MyResponse) this.response.body()).getData_error(), "syncdatapasser", "error_call_log", this.callback2.serviceState, this.callback2.callLog, this.callback2.latestCallLog.getTimestamp()).handleError();
                }
            }
            else {
                // A null body, as Retrofit gives for a non-2xx status, is logged and routed back
                // to the service as a failed call.
                Log.v("ActivitySyncService", "Responce is null");
                new ResponseRouter(this.callback2.service, null, "syncdatapasser", "error_call_log", this.callback2.serviceState, this.callback2.callLog, this.callback2.latestCallLog.getTimestamp()).notifyResult();
            }
        }
        catch (Exception ex) {
            // Any exception here, including one from the database write, is reported the same way
            // as a failed call.
            Log.v("ActivitySyncService", "Exception while sending contact data");
            ex.printStackTrace();
            new ResponseRouter(this.callback2.service, null, "syncdatapasser", "error_call_log", this.callback2.serviceState, this.callback2.callLog, this.callback2.latestCallLog.getTimestamp()).notifyResult();
        }
    }
}
