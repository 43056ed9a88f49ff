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

/**
 * Applies a retailer's contact-list response off the callback thread. Results go to the handler
 * when one is set, otherwise to the data passer.
 */
class ContactListResponseThread extends Thread {

    final ContactListCallback callback;
    final Response<MyResponse<ArrayList<ContactPerson>>> response;

    ContactListResponseThread(ContactListCallback callback, Response<MyResponse<ArrayList<ContactPerson>>> response) {
        this.callback = callback;
        this.response = response;
    }

    @Override
    public void run() {
        try {
            // A null body only shows an error toast, and for that the context must be an Activity.
            if (response.body() != null) {
                if (response.body().isSuccess()) {
                    callback.contacts = response.body().getData();
                    //add to database
                    DBManager.dataSource.clearRetailerContacts(callback.retailerId);
                    DBManager.dataSource.insertContactPerson(callback.contacts);
                    // The timestamp key is "contact_person" plus the retailer id, so retailer 42
                    // gives "contact_person42". A row is created when no earlier timestamp was
                    // passed in; otherwise it is updated.
                    if (TextUtils.isEmpty(callback.existingTimestamp))
                        DBManager.dataSource.createTimeStamp(callback.username, "contact_person" + callback.retailerId, "" + callback.calendar.getTimeInMillis());
                    else
                        DBManager.dataSource.updateByUsername(callback.username, "contact_person" + callback.retailerId, "" + callback.calendar.getTimeInMillis());
                    if (callback.handler != null) {
                        Message msg = callback.handler.obtainMessage();
                        Bundle data = new Bundle();
                        data.putSerializable("contacts", callback.contacts);
                        // what 1 marks success. Server errors use 2, and network failures in the
                        // callback use 3.
                        msg.what = 1;
                        msg.setData(data);
                        callback.handler.sendMessage(msg);
                    } else
                        callback.dataPasser.notifyDataPasser(callback.contacts);
                } else {
                    // An unsuccessful body without data_error sends an empty list to the handler or
                    // the passer.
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
                    } else
                        notifyFailure();
                }
            } else {
                ((Activity) callback.context).runOnUiThread(new ContactListToastRunnable(this));
            }
        } catch (Exception ex) {
            // Any exception, including a database error or a failed cast, is printed and the
            // listener gets an empty list.
            ex.printStackTrace();
            notifyFailure();
        }
    }

    private void notifyFailure() {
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
