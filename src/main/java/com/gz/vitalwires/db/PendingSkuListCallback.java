package com.gz.vitalwires.db;

import android.app.Activity;

import com.gz.vitalwires.model.Response.DistributorOrderSummaryProduct;
import com.gz.vitalwires.model.Response.MyResponse;

import java.net.ConnectException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import unnamed.DataNotifier;
import unnamed.ResponseRouter;

/**
 * Retrofit callback for the distributor order SKU list. The activity must implement DataNotifier,
 * and parsed items are appended to the given list.
 */
class PendingSkuListCallback implements Callback<MyResponse<ArrayList<DistributorOrderSummaryProduct>>> {
    final ArrayList list;
    final Activity activity;
    PendingSkuListCallback(ArrayList list,Activity a)
    {
        this.list= list;
        this.activity=a;
    }
    @Override
    public void onResponse(Call<MyResponse<ArrayList<DistributorOrderSummaryProduct>>> call, Response<MyResponse<ArrayList<DistributorOrderSummaryProduct>>> response) {
        new SkuListResponseHandler(this,response).start();
    }

    @Override
    public void onFailure(Call<MyResponse<ArrayList<DistributorOrderSummaryProduct>>> call, Throwable t) {
        // Network-level failures set the DBManager fetching-exception flag and use "list_low_net";
        // any other failure uses "list". Unlike the response path, this runs directly on the
        // callback thread.
        String sub = "list";
        if (t instanceof SocketTimeoutException || t instanceof UnknownHostException || t instanceof ConnectException || t instanceof SocketException) {
            DBManager.setExceptionOnNetworkFetching(true);
            sub = "list_low_net";
        }
        new ResponseRouter(activity,
                null,
                "listpasser",
                sub,
                (DataNotifier)activity,
                null,
                null,
                list,
                0).notifyResult();
    }
}
