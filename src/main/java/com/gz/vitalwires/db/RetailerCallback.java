package com.gz.vitalwires.db;

import android.content.Context;

import com.gz.vitalwires.dao.Retailer;
import com.gz.vitalwires.model.Response.MyResponse;
import com.gz.vitalwires.sqlite.DataStoreManager;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Retailer fetch callback. Both outcomes are handled on a new thread, and the callback holds the
 * context and data store they use.
 */
class RetailerCallback implements retrofit2.Callback<MyResponse<Retailer>> {

    final Context context;
    final DataStoreManager dataStore;

    RetailerCallback(Context context, DataStoreManager dataStoreManager, Retailer retailerCache) {
        this.context = context;
        this.dataStore = dataStoreManager;
    }

    @Override
    public void onFailure(Call<MyResponse<Retailer>> call, Throwable t) {
        new RetailerFailureThread(this, t).start();
    }

    @Override
    public void onResponse(Call<MyResponse<Retailer>> call, Response<MyResponse<Retailer>> response) {
        new RetailerResponseThread(this, response).start();
    }
}
