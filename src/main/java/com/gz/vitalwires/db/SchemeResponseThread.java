package com.gz.vitalwires.db;

import com.gz.vitalwires.dao.Scheme;
import com.gz.vitalwires.model.Response.MyResponse;

import java.util.ArrayList;

import retrofit2.Response;

import unnamed.ResponseRouter;

/**
 * Delivers the fetched schemes, or routes an error with the caller's list.
 */
class SchemeResponseThread extends Thread {

    final SchemeCallback callback;
    final Response response;

    SchemeResponseThread(SchemeCallback callback, Response response) {
        this.callback = callback;
        this.response = response;
    }

    @Override
    public void run() {
        try {
            // A null body notifies neither the DataPasser nor the router.
            if (response.body() != null) {
                if (((MyResponse) response.body()).isSuccess()) {

                    ArrayList<Scheme> schemes =
                            (ArrayList<Scheme>)((MyResponse) response.body()).getData();

                    // The server list is passed as is, and callback.list is not updated.
                    callback.dataPasser.notifyDataPasser(schemes);
                } else {
                    new ResponseRouter(
                            callback.context,
                            ((MyResponse) response.body()).getData_error(),
                            "listpasser",
                            "list_data",
                            null,
                            null,
                            callback.dataPasser,
                            callback.list,
                            0
                    ).handleError();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Any exception, such as a failed cast of the data, is reported through notifyResult
            // with the caller's list.
            new ResponseRouter(
                    callback.context,
                    null,
                    "listpasser",
                    "list_data",
                    null,
                    null,
                    callback.dataPasser,
                    callback.list,
                    0
            ).notifyResult();
        }
    }
}
