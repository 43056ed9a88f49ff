package com.gz.vitalwires.db;

import android.content.Context;

import com.gz.vitalwires.model.Response.DataSKU;
import com.gz.vitalwires.model.Response.MyResponse;

import java.util.ArrayList;
import java.util.Calendar;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import unnamed.DataNotifier;

/**
 * Fetches a SKU list whose result goes to the supplied DataNotifier rather than to the context.
 * Both outcomes are handled on new threads.
 */
class UpdatedSkuListCallback implements Callback<MyResponse<ArrayList<DataSKU>>>
{

    UpdatedSkuListCallback(String username, String userId, Calendar calendar, DataNotifier dataNotifier, Context context) {
        this.username = username;
        this.userId = userId;
        this.calendar = calendar;
        this.dataNotifier = dataNotifier;
        this.context = context;
    }

    @Override
    public void onFailure(Call<MyResponse<ArrayList<DataSKU>>> call, Throwable throwable)
    {
        (new SkuListFailureThread(this, throwable)).start();
    }

    @Override
    public void onResponse(Call<MyResponse<ArrayList<DataSKU>>> call, Response<MyResponse<ArrayList<DataSKU>>> response)
    {
        (new SkuListResponseThread(this, response)).start();
    }

    /**
     * These fields are read by SkuListResponseThread and SkuListFailureThread.
     */
    final String username;
    final String userId;
    final Calendar calendar;
    final DataNotifier dataNotifier;
    final Context context;
}
