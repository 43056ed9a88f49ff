package com.gz.vitalwires.db;

import android.content.Context;

import com.gz.vitalwires.dao.DistributorStock;
import com.gz.vitalwires.model.Response.DistributerStockViewData;
import com.gz.vitalwires.model.Response.MyResponse;

import java.net.ConnectException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import unnamed.ResponseRouter;

/**
 * Retrofit callback for one distributor stock fetch. Results are written into the given
 * DistributorStock.
 */
class DistributorStockCallback implements Callback<MyResponse<ArrayList<DistributerStockViewData>>> {

    final DistributorStock stock;
    final Context context;

    DistributorStockCallback(DistributorStock stock, Context context) {
        this.stock = stock;
        this.context = context;

    }

    @Override
    public void onFailure(Call<MyResponse<ArrayList<DistributerStockViewData>>> call, Throwable t) {
        // Socket-level failures raise the global network flag. Other failures leave it alone.
        if (t instanceof SocketTimeoutException || t instanceof UnknownHostException || t instanceof ConnectException || t instanceof SocketException) {

            DBManager.setExceptionOnNetworkFetching(true);
      
        }

        // Every failure notifies with the stock unchanged and no error data.
        new ResponseRouter(context, null, "objectpasser", "object_passer", stock, null).notifyResult();

    }

    @Override
     public void onResponse(Call<MyResponse<ArrayList<DistributerStockViewData>>> call, Response<MyResponse<ArrayList<DistributerStockViewData>>> response) {
        // Each response is parsed on a new thread.
        new DistributorStockResponseThread(this, response).start();

    }
}
