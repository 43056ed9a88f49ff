package com.gz.vitalwires.db;

import android.content.Context;
import android.os.Handler;

import com.gz.vitalwires.dao.Retailer;
import com.gz.vitalwires.model.Response.MyResponse;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Fetches the beat plan's retailer list. Both outcomes are handled on new threads, and the offline
 * fallback reads the local database.
 */
class RetailerListCallback implements Callback<MyResponse<ArrayList<Retailer>>> {
    /**
     * When true, failures return the stored beat plan retailers instead of an empty list.
     */
    final boolean useOffline;
    final Context context;
    final Handler handler;

    RetailerListCallback(boolean useOffline, Context context, Handler handler) {
        super();
        this.useOffline = useOffline;
        this.context = context;
        this.handler = handler;
    }

    @Override
    public void onFailure(
            Call<MyResponse<ArrayList<Retailer>>> call,
            Throwable throwable) {
        new RetailerListFailureThread(this, throwable).start();
    }

    @Override
    public void onResponse(
            Call<MyResponse<ArrayList<Retailer>>> call,
            Response<MyResponse<ArrayList<Retailer>>> response) {
        new RetailerListResponseThread(this, response).start();
    }
}
