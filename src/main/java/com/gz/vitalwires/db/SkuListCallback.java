package com.gz.vitalwires.db;

import android.content.Context;

import com.gz.vitalwires.dao.Product;
import com.gz.vitalwires.model.Response.MyResponse;

import java.util.ArrayList;
import java.util.Calendar;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import unnamed.DataNotifier;
import unnamed.SkuCache;

/**
 * SKU list callback. It holds everything the response thread needs to store the list and query the
 * next page.
 */
class SkuListCallback implements Callback<MyResponse<ArrayList<Product>>> {

    final DataNotifier notifier;
    final Context context;
    final String skuType, filter, lastSync, username;
    final int pageSize;
    final boolean forceRefresh;
    final Calendar calendar;
    final SkuCache skuCache;

    SkuListCallback(String lastSync, String username, Calendar calendar, SkuCache skuCache, DataNotifier notifier, Context context,
                    String skuType, String filter, boolean forceRefresh, int pageSize) {
        // lastSync decides between creating and updating the SKU timestamp row. calendar supplies
        // the time that gets written.
        this.lastSync = lastSync;
        this.username = username;
        this.calendar = calendar;
        this.skuCache = skuCache;
        this.notifier = notifier;
        this.context = context;
        this.skuType = skuType;
        this.filter = filter;
        this.forceRefresh = forceRefresh;
        this.pageSize = pageSize;
    }

    @Override
    public void onFailure(Call<MyResponse<ArrayList<Product>>> call, Throwable t) {
        new SkuListFailureThread(this, t).start();
    }

    @Override
    public void onResponse(Call<MyResponse<ArrayList<Product>>> call, Response<MyResponse<ArrayList<Product>>> response) {
        // The response is handled on a new thread so the database writes run off the Retrofit
        // callback thread.
        new SkuListResponseThread(this, response).start();
    }
}
