package com.gz.vitalwires.db;

import android.content.Context;

import com.gz.vitalwires.R;
import com.gz.vitalwires.dao.TopicTrack;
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
  * Callback for one topic track submission. The response is handled on its own thread.
  */
 class LearnDemoSubmitCallback implements Callback<MyResponse<DataPostRequest>> {

    final TopicTrack track;
    final ServiceState state;
    final Context context;

     LearnDemoSubmitCallback(ServiceState state, TopicTrack track, Context context) {
        this.state = state;
        this.track = track;
        this.context = context;
    }

    @Override
    public void onResponse(Call<MyResponse<DataPostRequest>> call, Response<MyResponse<DataPostRequest>> response) {
        new LearnDemoSubmitResponseThread(this, response).start();
    }

    @Override
    public void onFailure(Call<MyResponse<DataPostRequest>> call, Throwable t) {
        // Only these three network exceptions set the timeout flag, stop the state and set the
        // no-network message. All failures then go to the failure handler with an empty extra.
        if (t instanceof SocketTimeoutException || t instanceof UnknownHostException || t instanceof ConnectException) {
            DBManager.hasTimeoutError = true;
            state.setRunning(false);
            state.setMessage(context.getString(R.string.toastNoNetwork));
        }
        new ResponseRouter(context, null, "syncdatapasser", "submit_learn_demo", state, track, "").notifyResult();
    }
}
