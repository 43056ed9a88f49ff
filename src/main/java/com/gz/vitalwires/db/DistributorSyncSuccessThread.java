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
 * Same flow as DistributorListSuccessThread, for the sync request; the outcome is posted to the
 * callback's handler.
 */
class DistributorSyncSuccessThread extends Thread {
    DistributorSyncCallback callback;
    Response<MyResponse<ArrayList<Distributor>>> response;

    DistributorSyncSuccessThread(DistributorSyncCallback callback, Response<MyResponse<ArrayList<Distributor>>> response) {
        this.callback = callback;
        this.response = response;
    }

    public void run() {

        Message message;
        Bundle data = null;

        try {
            // A null body sends no message at all.
            if (response.body() != null) {

                if (response.body().isSuccess()) {

                    // A successful sync clears the timeout flag set by
                    // DistributorSyncFailureThread.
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
                    // On a failed status or an exception, the caller's own list is sent back so
                    // the receiver keeps what it had.
                    data.putSerializable("distributorList", callback.list);
                    new ResponseRouter(callback.context, response.body().getData_error(), callback.handler, data, 2).handleError();

                }

            }


        } catch (Exception e) {

            data = new Bundle();
            data.putSerializable("distributorList", callback.list);

            new ResponseRouter(callback.context, null, callback.handler, data, 2).notifyResult();
        }
    }
}
