package com.gz.vitalwires.db;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;

import com.gz.vitalwires.dao.Retailer;
import com.gz.vitalwires.model.Response.MyResponse;
import com.gz.vitalwires.sqlite.SQLiteDataSource;

import java.net.ConnectException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import unnamed.ResponseRouter;

/**
 * Retrofit callback for a retailer update. A success goes to a RetailerSaveThread, and a failure
 * is routed at once with the pre-edit clone rather than the edited retailer.
 */
class RetailerUpdateCallback2 implements Callback<MyResponse<Retailer>> {

    final Retailer savedResultRetailer;
    final Handler handler;
    final Retailer originalRetailer;
    final Retailer retailer;
    final SQLiteDataSource dataSource;
    final String username;
    final Context context;

    RetailerUpdateCallback2(Handler handler, Retailer retailer, SQLiteDataSource dataSource, String username, Retailer lastsavedResultRetailer, Retailer retailerClone, Context context) {
        this.handler = handler;
        this.retailer = retailer;
        this.dataSource = dataSource;
        this.username = username;
        this.savedResultRetailer = lastsavedResultRetailer;
        this.originalRetailer = retailerClone;
        this.context = context;
    }

    @Override
    public void onFailure(Call<MyResponse<Retailer>> call, Throwable t) {
        Bundle bundle = new Bundle();
        // 2: general error, 3: network-level error
        int errorMessageType = 2;
        if (t instanceof SocketTimeoutException ||
                t instanceof UnknownHostException ||
                t instanceof ConnectException ||
                t instanceof SocketException) {
            // Timeouts, unknown hosts, refused connections and other socket errors count as
            // network-level errors. Any other throwable keeps type 2.
            errorMessageType = 3;
        }
        bundle.putSerializable("retailer", originalRetailer);
        ResponseRouter router = new ResponseRouter(context, null, handler, bundle, errorMessageType);
        router.notifyResult();
    }

    @Override
    public void onResponse(Call<MyResponse<Retailer>> call, Response<MyResponse<Retailer>> response) {
        // Retrofit on Android calls back on the main thread, so the database writes are moved onto
        // a new thread.
        new RetailerSaveThread(this, response).start();
    }
}
