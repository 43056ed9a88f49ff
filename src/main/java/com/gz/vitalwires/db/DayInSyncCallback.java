package com.gz.vitalwires.db;

import android.content.Context;

import com.gz.vitalwires.R;
import com.gz.vitalwires.dao.DayInModel;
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
 * Retrofit callback for the day-in submission. It keeps the model, state and context so the
 * failure router and the response thread can use them.
 */
class DayInSyncCallback implements Callback<MyResponse<DataPostRequest>> {
    final DayInModel model;
    final ServiceState serviceState;
    final Context context;
    DayInSyncCallback(DayInModel model, ServiceState serviceState, Context context) {
        this.model = model;
        this.serviceState = serviceState;
        this.context = context;
    }

    @Override
    public void onFailure(Call<MyResponse<DataPostRequest>> call, Throwable t) {
        // Only these three network exceptions set the timeout flag and stop the service with the
        // no-network message. Any other failure skips this block but still reaches the router
        // below.
        if(t instanceof SocketTimeoutException || t instanceof UnknownHostException || t instanceof ConnectException){
            DBManager.hasTimeoutError = true;
            serviceState.setRunning(false);
            serviceState.setMessage(context.getString(R.string.toastNoNetwork));
        }
        // Runs for every failure, after any state change above, so the router always sees the
        // updated state.
        new ResponseRouter(context,null,"syncdatapasser","submit_dayIn", serviceState, model,"").notifyResult();
    }

    @Override
    public void onResponse(Call<MyResponse<DataPostRequest>> call, final Response<MyResponse<DataPostRequest>> response) {
        // The response is handled on its own thread, so this returns without doing that work on
        // the callback thread.
        new DayInSubmitResponseThread(this, response).start();
    }
}
