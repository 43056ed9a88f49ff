package com.gz.vitalwires.db;

import android.content.Context;
import android.util.Log;

import com.gz.vitalwires.dao.ContactPerson;
import com.gz.vitalwires.dao.ContactPersonData;
import com.gz.vitalwires.dao.ContactPersonResponse;
import com.gz.vitalwires.model.Response.MyResponse;
import com.gz.vitalwires.service.ServiceState;

import java.util.ArrayList;
import java.util.Calendar;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import unnamed.ResponseRouter;

/**
 * Callback for the contact submit call made by sync. The response is processed by
 * ContactSubmitResponseThread on a new thread.
 */
class ContactSubmitCallback implements Callback<MyResponse<ContactPersonResponse>> {

    final ServiceState serviceState;
    final Context context;
    final ContactPersonData contactData;
    final ContactPersonData syncData;
    final String username;
    final Integer retailerId;
    Calendar calendar;
    ArrayList<ContactPerson> contacts;

    ContactSubmitCallback(ServiceState serviceState, Context context, ContactPersonData contactData,
                          ContactPersonData syncData, String username, Integer retailerId) {
        this.serviceState = serviceState;
        this.context = context;
        this.contactData = contactData;
        this.syncData = syncData;
        this.username = username;
        this.retailerId = retailerId;
        // The time is taken at construction, so the stored timestamp is when this callback was
        // built, not when the response arrived.
        this.calendar = Calendar.getInstance();
        this.contacts = new ArrayList<>();
    }

    @Override
    public void onFailure(Call<MyResponse<ContactPersonResponse>> call, Throwable t) {
        Log.v("ActivitySyncService", "OnFailure called " + t.getMessage());
        // onFailure notifies the router directly on the callback thread, unlike the response path,
        // which starts a new thread.
        new ResponseRouter(context, null, "syncdatapasser", "retailer_contact", serviceState, contactData, syncData.getLast_updated_date()).notifyResult();
    }

    @Override
    public void onResponse(Call<MyResponse<ContactPersonResponse>> call, Response<MyResponse<ContactPersonResponse>> response) {
        new ContactSubmitResponseThread(this, response).start();
    }
}
