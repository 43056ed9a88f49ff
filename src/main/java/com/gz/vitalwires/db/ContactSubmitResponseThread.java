package com.gz.vitalwires.db;

import android.text.TextUtils;
import android.util.Log;

import com.gz.vitalwires.dao.ContactPersonResponse;
import com.gz.vitalwires.model.Response.MyErrorResponse;
import com.gz.vitalwires.model.Response.MyResponse;

import retrofit2.Response;

import unnamed.ResponseRouter;
import unnamed.SyncDispatcher;

/**
 * Handles the result of submitting contact data during sync.
 */
class ContactSubmitResponseThread extends Thread {

    final ContactSubmitCallback callback;
    final Response<MyResponse<ContactPersonResponse>> response;

    ContactSubmitResponseThread(ContactSubmitCallback callback, Response<MyResponse<ContactPersonResponse>> response) {
        this.callback = callback;
        this.response = response;
    }

    @Override
    public void run() {
        try {
            // A null body is logged and reported through the router with no error response.
            if (response.body() != null) {
                if (response.body().isSuccess()) {
                    Log.v("ActivitySyncService", "Contact submitted successfully");
                    if (response.body().getData() != null) {
                        ContactPersonResponse contactPersonResponse = response.body().getData();
                        // If the body has no data, contacts stays empty, and the clear-and-insert
                        // below is skipped so the stored contacts are kept.
                        callback.contacts = contactPersonResponse.getContacts();
                    }
                    // The state is marked running and the dispatcher is told before the local
                    // store changes. The context must implement SyncDispatcher.
                    callback.serviceState.setRunning(true);
                    ((SyncDispatcher) callback.context).onContactPersonSubmitted(callback.serviceState, callback.contactData, callback.syncData.getLast_updated_date());
                    // Because no existing timestamp is passed in, it is read here under the key
                    // "contact_person" plus the id, e.g. "contact_person42".
                    String userTimestamp = DBManager.dataSource.getUserTimestamp(callback.username, "contact_person" + callback.retailerId);
                    if (TextUtils.isEmpty(userTimestamp))
                        DBManager.dataSource.createTimeStamp(callback.username, "contact_person" + callback.retailerId, "" + callback.calendar.getTimeInMillis());
                    else
                        DBManager.dataSource.updateByUsername(callback.username, "contact_person" + callback.retailerId, "" + callback.calendar.getTimeInMillis());
                    // retailerId is an Integer, so it is turned into text here: 42 gives "42", and
                    // null gives "null".
                    if (response.body().getData() != null) {
                        DBManager.dataSource.clearRetailerContacts("" + callback.retailerId);
                        DBManager.dataSource.insertContactPerson(callback.contacts);
                    }
                } else {
                    Log.v("ActivitySyncService", "Error while submitting contact");
                    MyErrorResponse errorResponse = response.body().getData_error();
                    new ResponseRouter(callback.context, errorResponse, "syncdatapasser", "retailer_contact", callback.serviceState, callback.contactData, callback.syncData.getLast_updated_date()).handleError();
                }
            } else {
                Log.v("ActivitySyncService", "Responce is null");
                new ResponseRouter(callback.context, null, "syncdatapasser", "retailer_contact", callback.serviceState, callback.contactData, callback.syncData.getLast_updated_date()).notifyResult();
            }
        } catch (Exception ex) {
            Log.v("ActivitySyncService", "Exception while sending contact data");
            ex.printStackTrace();
            // Exceptions are reported through the router with no error response, just as onFailure
            // does.
            new ResponseRouter(callback.context, null, "syncdatapasser", "retailer_contact", callback.serviceState, callback.contactData, callback.syncData.getLast_updated_date()).notifyResult();
        }
    }
}
