package com.gz.vitalwires.db;

import android.os.Bundle;
import android.os.Message;

import com.gz.vitalwires.dao.Retailer;
import com.gz.vitalwires.model.Response.MyResponse;

import retrofit2.Response;

import unnamed.ResponseRouter;

/**
 * Writes a successful retailer update to the local store and sends it to the handler with what 1.
 * Service errors and exceptions are routed as type 2 with the original retailer.
 */
class RetailerSaveThread extends Thread {
    final RetailerUpdateCallback2 callback;
    final Response<MyResponse<Retailer>> response;

    RetailerSaveThread(RetailerUpdateCallback2 callback, Response<MyResponse<Retailer>> response) {
        this.callback = callback;
        this.response = response;
    }


    @Override
    public void run() {
        try {
            // A null body, as Retrofit gives for a non-2xx status, sends nothing to the handler.
            if (response.body() != null) {
                if (response.body().isSuccess()) {

                    Retailer retailer = response.body().getData();
                    Message msg = callback.handler.obtainMessage();
                    Bundle bundle = new Bundle();
                    // The server's copy is written under each key whose source record was given,
                    // so both "Retailer" and "lastsaved_result" may be updated.
                    if (callback.retailer != null) {
                        callback.dataSource.updateRetailerExtraData(retailer, callback.username, "Retailer");
                    }
                    if (callback.savedResultRetailer != null) {
                        callback.dataSource.updateRetailerExtraData(retailer, callback.username, "lastsaved_result");
                    }
                    bundle.putSerializable("retailer", retailer);
                    msg.what = 1;
                    msg.setData(bundle);
                    callback.handler.sendMessage(msg);
                } else {
                    Bundle bundle = new Bundle();
                    // The error message is set on the clone only when the body carries an error
                    // object.
                    if (response.body().getData_error() != null) {
                        callback.originalRetailer.setErrorMessage(response.body().getData_error().getMessage());
                    }
                    bundle.putSerializable("retailer", callback.originalRetailer);
                    ResponseRouter router = new ResponseRouter(callback.context, response.body().getData_error(), callback.handler, bundle, 2);
                    router.handleError();
                }
            }
        } catch (Exception e) {
            // Any exception, including a failed database write, is reported as a general error
            // with the pre-edit retailer.
            Bundle bundle = new Bundle();
            bundle.putSerializable("retailer", callback.originalRetailer);
            ResponseRouter router = new ResponseRouter(callback.context, null, callback.handler, bundle, 2);
            router.notifyResult();
        }
    }
}
