package com.gz.vitalwires.db;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;

import com.gz.vitalwires.model.Response.LabelForRetailer;
import com.gz.vitalwires.model.Response.MyResponse;

import java.net.ConnectException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import unnamed.ResponseRouter;

/**
 * Loads label entries and delivers them to the handler under "label". Failures put null under that
 * key.
 */
class LabelListCallback implements Callback<MyResponse<ArrayList<LabelForRetailer>>> {
    final Handler handler;
    final Context context;

    LabelListCallback(Handler handler, Context context) {
        super();
        this.handler = handler;
        this.context = context;
    }

    @Override
    public void onFailure(
            Call<MyResponse<ArrayList<LabelForRetailer>>> call,
            Throwable throwable) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("label", null);
        int error_code;
        // Connectivity errors give code 3 and anything else gives 2. This is the reverse of the
        // login callback's numbering.
        if (!(throwable instanceof SocketTimeoutException) && !(throwable instanceof UnknownHostException) && !(throwable instanceof ConnectException) && !(throwable instanceof SocketException)) {
            error_code = 2;
        }
        else {
            error_code = 3;
        }
        new ResponseRouter(this.context, null, this.handler, bundle, error_code).notifyResult();
    }

    @Override
    public void onResponse(
            Call<MyResponse<ArrayList<LabelForRetailer>>> call,
            Response<MyResponse<ArrayList<LabelForRetailer>>> response) {
        // The body is handled on its own thread.
        new LabelListResponseThread(this, response).start();
    }
}
