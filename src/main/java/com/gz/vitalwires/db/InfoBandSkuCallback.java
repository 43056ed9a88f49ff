package com.gz.vitalwires.db;

import android.content.Context;

import com.gz.vitalwires.model.Response.DataSKU;
import com.gz.vitalwires.model.Response.MyResponse;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import unnamed.ListReceiver;

/**
 * Fetches the SKU list. The caller's list and listener are shared with both worker threads, which
 * fill and report that same list.
 */
class InfoBandSkuCallback implements Callback<MyResponse<ArrayList<DataSKU>>> {

    final ArrayList list;
    final ListReceiver listener;
    final Context context;

    InfoBandSkuCallback(ArrayList skuList, ListReceiver listener, Context context) {
        this.list = skuList;
        this.listener = listener;
        this.context = context;
    }

    @Override
    public void onResponse(Call<MyResponse<ArrayList<DataSKU>>> call, Response<MyResponse<ArrayList<DataSKU>>> response) {
        // Both outcomes run on new threads, so list building and routing stay off the Retrofit
        // callback thread.
        new SkuResponseThread(this, response).start();
    }

    @Override
    public void onFailure(Call<MyResponse<ArrayList<DataSKU>>> call, Throwable t) {
        new SkuFailureThread(this, t).start();
    }
}
