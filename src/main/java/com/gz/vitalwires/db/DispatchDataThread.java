package com.gz.vitalwires.db;

import com.gz.vitalwires.model.Response.DataPostRequest;
import com.gz.vitalwires.model.Response.MyErrorResponse;
import com.gz.vitalwires.model.Response.MyResponse;

import retrofit2.Response;

import unnamed.ObjectReceiver;
import unnamed.ResponseRouter;

/**
 * On success the context, which must implement ObjectReceiver, gets the order first and then the
 * server message. A null body reports nothing.
 */
class DispatchDataThread extends Thread {
    private final DispatchDataCallback callback;
    private final Response response;

    DispatchDataThread(DispatchDataCallback callback, Response response){
        this.callback = callback;
        this.response = response;
    }

    @Override
    public void run() {
        if (response.body() != null) {
            if (((MyResponse) response.body()).isSuccess()) {
                DataPostRequest successResponse = (DataPostRequest) ((MyResponse<?>) response.body()).getData();
                ((ObjectReceiver) callback.context).setChartData(callback.order);
                ((ObjectReceiver) callback.context).sendmessage(successResponse.getMessage());
            } else {
                // A failed body must carry data_error, because its message is read directly here.
                MyErrorResponse errorResponse = ((MyResponse<?>) response.body()).getData_error();
                new ResponseRouter(callback.context, errorResponse, "objectpasser", "object_with_data", callback.order, errorResponse.getMessage()).handleError();
            }

        }
    }
}
