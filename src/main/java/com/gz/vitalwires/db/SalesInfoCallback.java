package com.gz.vitalwires.db;

import android.content.Context;

import com.gz.vitalwires.dao.DataSkuSalesInfo;
import com.gz.vitalwires.model.Response.MyResponse;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Retrofit callback for the SKU sales-info request. Both the response and the failure are handled
 * on a new thread, and the failure path passes the caller's list on unchanged.
 */
class SalesInfoCallback implements Callback<MyResponse<ArrayList<DataSkuSalesInfo>>> {
    final Context context;
    final ArrayList list;
    SalesInfoCallback(Context ctx, ArrayList l)
    {
        context=ctx;
        list = l;
    }
    @Override
    public void onResponse(Call<MyResponse<ArrayList<DataSkuSalesInfo>>> call, Response<MyResponse<ArrayList<DataSkuSalesInfo>>> response) {
        new ListDataResponseThread(this,response).start();
    }

    @Override
    public void onFailure(Call<MyResponse<ArrayList<DataSkuSalesInfo>>> call, Throwable t) {
        new SalesInfoFailureHandler(this,t).start();
    }
}
