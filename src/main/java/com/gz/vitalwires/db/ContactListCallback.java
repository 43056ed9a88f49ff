package com.gz.vitalwires.db;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.gz.vitalwires.dao.ContactPerson;
import com.gz.vitalwires.model.Response.MyResponse;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Calendar;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import unnamed.DataPasser;
import unnamed.ResponseRouter;

/**
 * Fetches a retailer's contacts. Failures are handled on a background thread, and responses by
 * ContactListResponseThread.
 */
class ContactListCallback implements Callback<MyResponse<ArrayList<ContactPerson>>> {

    final String retailerId;
    final String existingTimestamp;
    final String username;
    final Calendar calendar;
    final Handler handler;
    final DataPasser dataPasser;
    /**
     * This starts empty, so the failure paths report an empty list.
     */
    ArrayList<ContactPerson> contacts;
    final Context context;

    /**
     * The argument order differs from ContactSyncCallback, which takes retailerId third, so check
     * call sites before reordering.
     */
    ContactListCallback(String retailerId, String existingTimestamp, String username, Calendar calendar, Handler handler,
                        DataPasser dataPasser, Context context) {
        this.retailerId = retailerId;
        this.existingTimestamp = existingTimestamp;
        this.username = username;
        this.calendar = calendar;
        this.handler = handler;
        this.dataPasser = dataPasser;
        this.context = context;
        this.contacts = new ArrayList<>();
    }

    @Override
    public void onFailure(Call<MyResponse<ArrayList<ContactPerson>>> call, final Throwable t) {
        // Failure handling runs on its own thread, like the response path.
        new Thread() {
            @Override
            public void run() {
                // failures are reported to the context, which must implement DataPasser
                DataPasser contextPasser = (DataPasser) context;
                // Timeouts, unknown hosts and refused connections count as low network (what 3 or
                // notifyLowNetworkPasser). Any other throwable is a general failure (what 2 or
                // notifyFailurePasser).
                if ((t instanceof SocketTimeoutException)
                        || (t instanceof UnknownHostException)
                        || (t instanceof ConnectException)) {
                    if (handler != null) {
                        Message msg = handler.obtainMessage();
                        Bundle data = new Bundle();
                        data.putSerializable("contacts", contacts);
                        msg.what = 3;
                        msg.setData(data);
                        handler.sendMessage(msg);
                    } else
                        contextPasser.notifyLowNetworkPasser(contacts);
                } else {
                    if (handler != null) {
                        Message msg = handler.obtainMessage();
                        Bundle data = new Bundle();
                        data.putSerializable("contacts", contacts);
                        msg.what = 2;
                        msg.setData(data);
                        handler.sendMessage(msg);
                    } else
                        contextPasser.notifyFailurePasser(contacts);
                }
                // The data passer is notified in both branches, after the handler or the context.
                new ResponseRouter(context, null, "listpasser", "list_data", null, null, dataPasser, contacts, 0).notifyResult();
            }
        }.start();
    }

    @Override
    public void onResponse(Call<MyResponse<ArrayList<ContactPerson>>> call, Response<MyResponse<ArrayList<ContactPerson>>> response) {
        new ContactListResponseThread(this, response).start();
    }
}
