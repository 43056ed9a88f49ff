package com.gz.vitalwires.db;

import android.content.Context;

import com.gz.vitalwires.R;
import com.gz.vitalwires.dao.DistributorStock;
import com.gz.vitalwires.model.Response.DataPostRequest;
import com.gz.vitalwires.model.Response.MyResponse;
import com.gz.vitalwires.service.ServiceState;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import unnamed.ResponseRouter;

/**
 * Sends distributor stock submit results through the "syncdatapasser" route, with the stock and
 * extra string passed along unchanged.
 */
class DistributerStockSubmitCallback implements Callback<MyResponse<DataPostRequest>> {
    final ServiceState serviceState;
    final Context context;
    final DistributorStock stock;
    final String extra;

    DistributerStockSubmitCallback(DistributorStock stock, ServiceState serviceState, Context context, String extra) {
        this.stock = stock;
        this.serviceState = serviceState;
        this.context = context;
        this.extra = extra;
    }

    @Override
    public void onFailure(Call<MyResponse<DataPostRequest>> call, Throwable t) {
        // Only these three errors stop the service and set the no-network message. The route is
        // notified for every failure.
        if (t instanceof SocketTimeoutException || t instanceof UnknownHostException || t instanceof ConnectException) {
            DBManager.hasTimeoutError = true;
            serviceState.setRunning(false);
            serviceState.setMessage(context.getString(R.string.toastNoNetwork));
        }
        new ResponseRouter(context, null, "syncdatapasser", "submit_distributer_stock", serviceState, stock, extra).notifyResult();
    }

    @Override
    public void onResponse(Call<MyResponse<DataPostRequest>> call, Response<MyResponse<DataPostRequest>> response) {
        new DistributerStockSubmitResponseThread(this, response).start();
    }
}
