package com.gz.vitalwires.db;

import android.content.Context;
import android.os.Handler;

import com.gz.vitalwires.distributor.Distributor;
import com.gz.vitalwires.model.Response.MyResponse;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Retrofit callback for the distributor list. Each outcome runs on a new thread, and list is what
 * gets returned when the server reports a failure.
 */
class DistributorListCallback implements Callback<MyResponse<ArrayList<Distributor>>> {
    Handler handler;
    Context context;
    ArrayList list;

    DistributorListCallback(Handler handler, ArrayList list, Context context) {
        this.handler = handler;
        this.list = list;
        this.context = context;
    }

    @Override
    public void onResponse(Call<MyResponse<ArrayList<Distributor>>> call, Response<MyResponse<ArrayList<Distributor>>> response) {
        new DistributorListSuccessThread(DistributorListCallback.this, response).start();
    }

    @Override
    public void onFailure(Call<MyResponse<ArrayList<Distributor>>> call, Throwable throwable) {
        new DistributorListFailureThread(DistributorListCallback.this, throwable).start();
    }
}
