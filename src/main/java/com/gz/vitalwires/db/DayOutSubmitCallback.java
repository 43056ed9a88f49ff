package com.gz.vitalwires.db;

import android.content.Context;

import com.gz.vitalwires.R;
import com.gz.vitalwires.dao.DayOutModel;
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
 * Sends day-out submit results through the "syncdatapasser" route with the model and service
 * state.
 */
class DayOutSubmitCallback implements Callback<MyResponse<DataPostRequest>> {
    final ServiceState serviceState;
    final Context context;
    final DayOutModel model;

    DayOutSubmitCallback(DayOutModel model, ServiceState serviceState, Context context) {
        this.model = model;
        this.serviceState = serviceState;
        this.context = context;
    }

    @Override
    public void onFailure(Call<MyResponse<DataPostRequest>> call, Throwable t) {
        // SocketException is not in this list, so only these three errors stop the service and set
        // the no-network message.
        if (t instanceof SocketTimeoutException || t instanceof UnknownHostException || t instanceof ConnectException) {
            DBManager.hasTimeoutError = true;
            serviceState.setRunning(false);
            serviceState.setMessage(context.getString(R.string.toastNoNetwork));
        }
        // Routed on every failure. For network errors this happens after serviceState is updated,
        // so it carries the new message.
        new ResponseRouter(context, null, "syncdatapasser", "submit_dayOut", serviceState, model, "").notifyResult();
    }

    @Override
    public void onResponse(Call<MyResponse<DataPostRequest>> call, Response<MyResponse<DataPostRequest>> response) {
        new DayOutSubmitResponseThread(this, response).start();
    }
}
