package com.gz.vitalwires.db;

import android.content.Context;

import com.gz.vitalwires.R;
import com.gz.vitalwires.dao.Feedback;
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
  * Callback for one feedback submission. filePath and extra are kept for the response thread,
  * which deletes the file and passes extra on.
  */
 class FeedbackSubmitCallback implements Callback<MyResponse<DataPostRequest>> {

    final Feedback feedback;
    final ServiceState state;
    final String filePath;
    final Context context;
    final String extra;

     FeedbackSubmitCallback(Feedback feedback, ServiceState state, String filePath, Context context, String extra) {
        this.feedback = feedback;
        this.state = state;
        this.filePath = filePath;
        this.context = context;
        this.extra = extra;
    }

    @Override
    public void onResponse(Call<MyResponse<DataPostRequest>> call, Response<MyResponse<DataPostRequest>> response) {
        new FeedbackSubmitResponseThread(this, response).start();
    }

    @Override
    public void onFailure(Call<MyResponse<DataPostRequest>> call, Throwable t) {
        // Only socket timeouts, unknown hosts and refused connections set the timeout flag, stop
        // the state and show the no-network message. Every failure is still routed below.
        if (t instanceof SocketTimeoutException || t instanceof UnknownHostException || t instanceof ConnectException) {
            DBManager.hasTimeoutError = true;
            state.setRunning(false);
            state.setMessage(context.getString(R.string.toastNoNetwork));
        }
        new ResponseRouter(context, null, "syncdatapasser", "submit_feedback", state, feedback, extra).notifyResult();
    }
}
