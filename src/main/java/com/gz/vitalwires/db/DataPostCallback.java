package com.gz.vitalwires.db;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;

import com.gz.vitalwires.model.Response.DataPostRequest;
import com.gz.vitalwires.model.Response.MyResponse;

import java.net.ConnectException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import unnamed.ResponseRouter;

/**
 * Retrofit callback for a data post. It reports to a Handler under the key "message".
 */
class DataPostCallback implements Callback<MyResponse<DataPostRequest>> {
    final Handler handler;
    final Context context;

    DataPostCallback(Handler handler, Context context) {
        this.handler = handler;
        this.context = context;
    }

    @Override
    public void onFailure(Call<MyResponse<DataPostRequest>> call, Throwable t) {
        String message;
        // Network failures raise the global flag and get their own text. Any other failure gets a
        // generic text.
        if (t instanceof SocketTimeoutException || t instanceof UnknownHostException || t instanceof ConnectException || t instanceof SocketException) {

            DBManager.setExceptionOnNetworkFetching(true);

            message = "Low Network !!";
        } else {
            message = "Can't send your request..!!";
        }
        Bundle bundle = new Bundle();
        bundle.putSerializable("message", message);
        // Both failure kinds use status 3, unlike the server error path in DataPostResponseThread,
        // which uses 2.
        new ResponseRouter(context, null, handler, bundle, 3).notifyResult();

    }

    @Override
    public void onResponse(Call<MyResponse<DataPostRequest>> call, Response<MyResponse<DataPostRequest>> response) {
        new DataPostResponseThread(this, response).start();

    }

}
