package com.gz.vitalwires.db;

import android.content.Context;

import com.gz.vitalwires.R;
import com.gz.vitalwires.dao.SalesLog;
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
  * Callback for one sales log. Both file paths and extra are kept for the response thread, which
  * deletes both files after a successful submit.
  */
 class SalesLogSubmitCallback implements Callback<MyResponse<DataPostRequest>> {

    final SalesLog log;
    final ServiceState state;
    final String filePath, otherFilePath;
    final Context context;
    final String extra;

     SalesLogSubmitCallback(SalesLog log, ServiceState state, String filePath, String otherFilePath, Context context, String extra) {
        this.log = log;
        this.state = state;
        this.filePath = filePath;
        this.otherFilePath = otherFilePath;
        this.context = context;
        this.extra = extra;
    }

    @Override
    public void onResponse(Call<MyResponse<DataPostRequest>> call, Response<MyResponse<DataPostRequest>> response) {
        new SalesLogSubmitResponseThread(this, response).start();
    }

    @Override
    public void onFailure(Call<MyResponse<DataPostRequest>> call, Throwable t) {
        // Only these three network exceptions set the timeout flag, stop the state and show the
        // no-network message. All failures still go to the failure handler with extra.
        if (t instanceof SocketTimeoutException || t instanceof UnknownHostException || t instanceof ConnectException) {
            DBManager.hasTimeoutError = true;
            state.setRunning(false);
            state.setMessage(context.getString(R.string.toastNoNetwork));
        }
        new ResponseRouter(context, null, "syncdatapasser", "submit_sales_log", state, log, extra).notifyResult();
    }
}
