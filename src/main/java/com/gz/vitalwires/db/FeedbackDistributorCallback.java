package com.gz.vitalwires.db;

import android.content.Context;

import com.gz.vitalwires.dao.Feedback_distributor;
import com.gz.vitalwires.model.Response.DistributorFeedbackResponse;
import com.gz.vitalwires.model.Response.MyResponse;

import java.net.ConnectException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import unnamed.ResponseRouter;

/**
 * Fetches one distributor feedback entry and fills the caller's Feedback_distributor in place. The
 * same object is passed back on every outcome.
 */
class FeedbackDistributorCallback implements Callback<MyResponse<DistributorFeedbackResponse>> {
    final Feedback_distributor feedback;
    final Context context;

    FeedbackDistributorCallback(Feedback_distributor feedback, Context context) {
        super();
        this.feedback = feedback;
        this.context = context;
    }

    @Override
    public void onFailure(
            Call<MyResponse<DistributorFeedbackResponse>> call,
            Throwable exception) {
        // Only connectivity errors raise the shared network-fetch flag. Other failures leave it
        // unchanged.
        if ((exception instanceof SocketTimeoutException) || exception instanceof UnknownHostException
                || exception instanceof ConnectException || exception instanceof SocketException) {
            DBManager.setExceptionOnNetworkFetching(true);
        }
        // The failure is reported through the object passer with the feedback still unfilled.
        new ResponseRouter(this.context, null, "objectpasser", "object_passer", this.feedback, null).notifyResult();
    }

    @Override
    public void onResponse(
            Call<MyResponse<DistributorFeedbackResponse>> call,
            Response<MyResponse<DistributorFeedbackResponse>> response) {
        new FeedbackDistributorResponseThread(this, response).start();
    }
}
