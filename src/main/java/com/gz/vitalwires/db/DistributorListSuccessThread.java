package com.gz.vitalwires.db;

import android.os.Bundle;
import android.os.Message;

import com.gz.vitalwires.distributor.Distributor;
import com.gz.vitalwires.model.Response.MyResponse;

import java.util.ArrayList;

import retrofit2.Response;

import unnamed.GsonHelper;
import unnamed.ResponseRouter;

/**
 * Handles a distributor-list response on its own thread and posts the outcome to the callback's
 * handler.
 */
class DistributorListSuccessThread extends Thread {
    Response<MyResponse<ArrayList<Distributor>>> response;
    DistributorListCallback callback;

    DistributorListSuccessThread(DistributorListCallback callback, Response<MyResponse<ArrayList<Distributor>>> response) {
        this.response = response;
        this.callback = callback;
    }

    @Override
    public void run() {
        Message message;
        Bundle data = null;

        try {
            // A null body sends no message at all.
            if (response.body() != null) {

                if (response.body().isSuccess()) {

                    // A successful fetch clears the timeout flag that DistributorListFailureThread
                    // sets on network errors.
                    DBManager.hasTimeoutError = false;

                    final ArrayList<Distributor> list = response.body().getData();

                    // The fresh list is also kept as JSON in DBManager.
                    DBManager.distributorsNewJsonString = GsonHelper.getInstance().toJson(list);

                    message = callback.handler.obtainMessage();
                    data = new Bundle();
                    data.putSerializable("distributorList", list);
                    // A what value of 1 marks success; failures go through ResponseRouter with
                    // code 2.
                    message.what = 1;
                    message.setData(data);
                    callback.handler.sendMessage(message);

                } else {
                    data = new Bundle();
                    // On a failed status the caller's own list is sent back, so the receiver keeps
                    // what it had.
                    data.putSerializable("distributorList", callback.list);
                    new ResponseRouter(callback.context, response.body().getData_error(), callback.handler, data, 2).handleError();

                }

            }


        } catch (Exception e) {

            // Any exception during handling sends the caller's list back with code 2, the same as
            // a failed status.
            data = new Bundle();
            data.putSerializable("distributorList", callback.list);

            new ResponseRouter(callback.context, null, callback.handler, data, 2).notifyResult();
        }
    }
}
