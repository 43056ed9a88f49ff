package com.gz.vitalwires.db;

import android.content.Context;

import com.gz.vitalwires.dao.DispatchOrder;
import com.gz.vitalwires.model.Response.DataPostRequest;
import com.gz.vitalwires.model.Response.MyResponse;

import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import unnamed.ResponseRouter;

/**
 * Retrofit callback for posting a change to a dispatch order. A received response is handled on
 * DispatchDataThread.
 */
class DispatchDataCallback implements Callback<MyResponse<DataPostRequest>> {

    final Context context;
    final DispatchOrder order;

    DispatchDataCallback(Context context, DispatchOrder order) {
        this.context = context;
        this.order = order;
    }

    @Override
    public void onFailure(Call<MyResponse<DataPostRequest>> call, Throwable t) {
        // This is the default failure text. Only a timeout or unknown host replaces it with the
        // low-network text. A refused connection keeps the default.
        String message = "Not deleted !!";
        if (t instanceof SocketTimeoutException || t instanceof UnknownHostException) {
            message = ("Low network !!");
        }
        new ResponseRouter(context, null, "objectpasser", "object_with_data", order, message).notifyResult();
    }

    @Override
    public void onResponse(Call<MyResponse<DataPostRequest>> call, Response<MyResponse<DataPostRequest>> response) {
        new DispatchDataThread(this,response).start();
    }

}
