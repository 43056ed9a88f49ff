package com.gz.vitalwires.db;

import android.content.Context;
import android.os.Handler;

import com.gz.vitalwires.dao.Retailer;
import com.gz.vitalwires.model.Response.MyResponse;
import com.gz.vitalwires.sqlite.DataStoreManager;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Retrofit callback for the retailer list. Both outcomes are handled on a new thread, and results
 * reach the caller only through the handler.
 */
class NonActedRetailerListCallback implements Callback<MyResponse<ArrayList<Retailer>>>
{
    final Context context;
    final DataStoreManager dataStoreManager;
    final Handler handler;
    NonActedRetailerListCallback(DataStoreManager sp,Handler h,Context c )
    {
        this.dataStoreManager = sp;
        this.handler = h;
        this.context =c;
    }
    @Override
    public void onResponse(Call<MyResponse<ArrayList<Retailer>>> call, Response<MyResponse<ArrayList<Retailer>>> response) {
        new RetailerListResponseHandler(this,response).start();
    }

    @Override
    public void onFailure(Call<MyResponse<ArrayList<Retailer>>> call, Throwable t) {
        new RetailerListFailureHandler(this,t).start();
    }
}
