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
 * Retailer update callback. retailer and lastSaved are only checked for null and decide which
 * stored copies get updated.
 */
class RetailerUpdateCallback implements Callback<MyResponse<Retailer>> {

    final Handler handler;
    final Context context;
    final Retailer retailer, lastSaved, original;
    final String extra;
    final SQLiteDataSource dataSource;

    RetailerUpdateCallback(Handler handler, Retailer retailer, SQLiteDataSource dataSource, String extra, Retailer lastSaved, Retailer original, Context context){
        this.handler = handler;
        this.retailer = retailer;
        this.dataSource = dataSource;
        this.extra = extra;
        this.lastSaved = lastSaved;
        this.original = original;
        this.context = context;
    }

    /**
     * Network-level errors give state 3 and all others give state 2. This path sets no DBManager
     * flag.
     */
    @Override public void onFailure(Call<MyResponse<Retailer>> call, Throwable t) {
        int responseState = 2;
        if (t instanceof SocketTimeoutException || t instanceof UnknownHostException
                || t instanceof ConnectException || t instanceof SocketException) {
            responseState = 3;
        }

        // The original retailer is sent back with every failure, so the receiver can restore what
        // was shown before.
        final Bundle bundle = new Bundle() ;
        bundle.putSerializable("retailer",original);

        new ResponseRouter(this.context, null, this.handler, bundle,
                responseState).notifyResult();
    }

    @Override public void onResponse(Call<MyResponse<Retailer>> call, Response<MyResponse<Retailer>> response) {
        new RetailerUpdateResponseThread(this,response).start();
    }
}
