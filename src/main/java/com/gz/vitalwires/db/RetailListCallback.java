package com.gz.vitalwires.db;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;

import com.gz.vitalwires.model.Response.DistributorOrderSummaryStore;
import com.gz.vitalwires.model.Response.MyResponse;

import java.net.ConnectException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import unnamed.BundleFactory;
import unnamed.ResponseRouter;

/**
 * Retrofit callback for the retail order list; it routes every outcome to the handler under the
 * key "retailList".
 */
class RetailListCallback
        implements Callback<MyResponse<ArrayList<DistributorOrderSummaryStore>>> {
    final Handler handler;
    final Context context;

    RetailListCallback(Handler handler, Context context) {
        this.handler = handler;
        this.context = context;
    }

    /**
     * Handle request failure
     **/
    @Override
    public void onFailure(Call<MyResponse<ArrayList<DistributorOrderSummaryStore>>> call, Throwable t) {
        /** Setup empty bundle that handle by UI thread ( No included data ) **/
        Bundle bundle = BundleFactory.create("retailList", new ArrayList<>());
        // Type 2 covers failures that are not network errors, such as parse or conversion errors.
        int responseType = 2;
        // ConnectException is a SocketException subclass, so its separate check is already
        // covered; any of these sets the global network flag and type 3.
        if (t instanceof SocketTimeoutException || t instanceof UnknownHostException || t instanceof ConnectException || t instanceof SocketException) {
            /** Set exception is occured while requesting throught server **/
            DBManager.setExceptionOnNetworkFetching(true);
            /** Setup error type. 3: NetworkError **/
            responseType = 3;
        }
        new ResponseRouter(context, null, handler, bundle, responseType).notifyResult();
    }

    @Override
    public void onResponse(Call<MyResponse<ArrayList<DistributorOrderSummaryStore>>> call,
                           Response<MyResponse<ArrayList<DistributorOrderSummaryStore>>> response) {
        /**
         * Parse the response on a background thread
         **/
        new RetailResponseParseThread(RetailListCallback.this, response).start();
    }
}
