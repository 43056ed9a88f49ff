package com.gz.vitalwires.db;

import android.content.Context;

import com.gz.vitalwires.R;
import com.gz.vitalwires.dao.Stock;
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
  * Callback for one stock submission. The response is handled on its own thread under the
  * "submit_stock" key.
  */
 class StockSubmitCallback implements Callback<MyResponse<DataPostRequest>> {

    final Stock stock;
    final ServiceState state;
    final Context context;
    final String extra;

     StockSubmitCallback(Context context, Stock stock, ServiceState state, String extra) {
        this.context = context;
        this.stock = stock;
        this.state = state;
        this.extra = extra;
    }

    @Override
    public void onResponse(Call<MyResponse<DataPostRequest>> call, Response<MyResponse<DataPostRequest>> response) {
        new StockSubmitResponseThread(this, response).start();
    }

    @Override
    public void onFailure(Call<MyResponse<DataPostRequest>> call, Throwable t) {
        // Only timeouts, unknown hosts and refused connections set the timeout flag, stop the
        // state and set the no-network message. Every failure is then routed with extra.
        if (t instanceof SocketTimeoutException || t instanceof UnknownHostException || t instanceof ConnectException) {
            DBManager.hasTimeoutError = true;
            state.setRunning(false);
            state.setMessage(context.getString(R.string.toastNoNetwork));
        }
        new ResponseRouter(context, null, "syncdatapasser", "submit_stock", state, stock, extra).notifyResult();
    }
}
