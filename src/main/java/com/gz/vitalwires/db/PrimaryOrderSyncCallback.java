package com.gz.vitalwires.db;

import android.content.Context;

import com.gz.vitalwires.R;
import com.gz.vitalwires.dao.PrimaryOrder;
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
 * Retrofit callback for submitting a primary order. A received response is handled on
 * PrimaryOrderSyncThread.
 */
class PrimaryOrderSyncCallback implements Callback<MyResponse<DataPostRequest>> {
    final PrimaryOrder order;
    final ServiceState serviceState;
    final String extra;
    final String filePath, imagePath;
    final Context context;

    PrimaryOrderSyncCallback(PrimaryOrder order, ServiceState serviceState, String filePath, String imagePath, Context context, String extra) {
        this.order = order;
        this.serviceState = serviceState;
        this.filePath = filePath;
        this.imagePath = imagePath;
        this.context = context;
        this.extra = extra;
    }

    @Override

    public void onFailure(Call<MyResponse<DataPostRequest>> call, Throwable t) {
        // Only timeout, unknown host and refused connection set the shared timeout flag, stop the
        // service state and store the no-network message. A plain SocketException is not in this
        // list.
        if (t instanceof SocketTimeoutException || t instanceof UnknownHostException || t instanceof ConnectException) {
            DBManager.hasTimeoutError = true;
            serviceState.setRunning(false);
            serviceState.setMessage(context.getString(R.string.toastNoNetwork));
        }
        // Every failure, network or not, still reaches the router with a null error, so the
        // submitter always gets a result.
        new ResponseRouter(context, null, "syncdatapasser", "submit_primary_order", serviceState, order, extra).notifyResult();
    }

    @Override
    public void onResponse(Call<MyResponse<DataPostRequest>> call, Response<MyResponse<DataPostRequest>> response) {
        new PrimaryOrderSyncThread(this, response).start();
    }

}
