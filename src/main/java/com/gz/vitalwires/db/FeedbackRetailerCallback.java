package com.gz.vitalwires.db;

import android.content.Context;

import com.gz.vitalwires.dao.Feedback;
import com.gz.vitalwires.model.Response.FeedbackRetailer;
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
 * Fetches one retailer feedback entry and fills the caller's Feedback in place. The same object
 * goes back on every outcome.
 */
class FeedbackRetailerCallback implements Callback<MyResponse<FeedbackRetailer>> {
    final Feedback feedback;
    final Context context;

    FeedbackRetailerCallback(Feedback feedback, Context context) {
        super();
        this.feedback = feedback;
        this.context = context;
    }

    @Override
    public void onFailure(
            Call<MyResponse<FeedbackRetailer>> call,
            Throwable throwable) {
        // Only connectivity errors set the network-fetch flag. Every failure still reports the
        // unfilled feedback through the object passer.
        if ((throwable instanceof SocketTimeoutException) || throwable instanceof UnknownHostException || throwable instanceof ConnectException || throwable instanceof SocketException) {
            DBManager.setExceptionOnNetworkFetching(true);
        }
        new ResponseRouter(this.context, null, "objectpasser", "object_passer", this.feedback, null).notifyResult();
    }

    @Override
    public void onResponse(
            Call<MyResponse<FeedbackRetailer>> call,
            Response<MyResponse<FeedbackRetailer>> response) {
        new FeedbackRetailerResponseThread(this, response).start();
    }
}
