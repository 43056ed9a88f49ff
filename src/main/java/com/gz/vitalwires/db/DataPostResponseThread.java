package com.gz.vitalwires.db;

import android.os.Bundle;
import android.os.Message;

import com.gz.vitalwires.model.Response.DataPostRequest;
import com.gz.vitalwires.model.Response.MyErrorResponse;
import com.gz.vitalwires.model.Response.MyResponse;

import retrofit2.Response;

import unnamed.ResponseRouter;

/**
 * Reports the server's message for a data post to the handler: what 1 on success, status 2 on a
 * server error.
 */
class DataPostResponseThread extends Thread {
    final DataPostCallback parent;
    final Response<MyResponse<DataPostRequest>> response;


    DataPostResponseThread(DataPostCallback parent, Response<MyResponse<DataPostRequest>> response) {
        this.parent = parent;
        this.response = response;
    }

    @Override
    public void run() {
        if (response.body() != null) {
            String message;
            if (response.body().isSuccess()) {
                DataPostRequest postRequest;
                postRequest = response.body().getData();
                // On success the message comes from the returned data, which must be non-null.
                message = postRequest.getMessage();
                Message message1 = parent.handler.obtainMessage();
                Bundle bundle = new Bundle();
                bundle.putSerializable("message", message);
                message1.what = 1;
                message1.setData(bundle);
                parent.handler.sendMessage(message1);
            } else {
                // On failure the message is read straight from the error data, so a failed body
                // must carry it.
                MyErrorResponse error = response.body().getData_error();
                message = error.getMessage();
                Bundle bundle = new Bundle();
                bundle.putSerializable("message", message);
                new ResponseRouter(parent.context, error, parent.handler, bundle, 2).handleError();


            }
        }
    }
}
