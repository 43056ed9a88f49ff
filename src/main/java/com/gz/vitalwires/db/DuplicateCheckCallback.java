package com.gz.vitalwires.db;

import android.content.Context;

import com.gz.vitalwires.model.Response.CheckRetailerDuplicate;
import com.gz.vitalwires.model.Response.MyResponse;

import java.net.ConnectException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import unnamed.ActivityCallbacks;
import unnamed.ResponseRouter;

/**
 * callbacks may be null. In that case the context is used instead: through the router on failure,
 * and as a ListItemCallback on response.
 */
class DuplicateCheckCallback implements Callback<MyResponse<CheckRetailerDuplicate>> {
    final ActivityCallbacks callbacks;

    final Context context;

    DuplicateCheckCallback(ActivityCallbacks callbacks, Context context) {
        this.callbacks = callbacks;
        this.context = context;

    }

    @Override
    public void onFailure(Call<MyResponse<CheckRetailerDuplicate>> call, Throwable t) {

        // Socket-level failures raise the global network flag before the receiver is told.
        if (t instanceof SocketTimeoutException || t instanceof UnknownHostException || t instanceof ConnectException || t instanceof SocketException) {

            DBManager.setExceptionOnNetworkFetching(true);
      
        }

        // On any failure a callbacks receiver gets an empty message, with no cause given.
        if (callbacks != null) {
            callbacks.sendmessage("");
        } else {
            new ResponseRouter(context, null, false, null).notifyResult();
        }


    }
    @Override
    public void onResponse(Call<MyResponse<CheckRetailerDuplicate>> call, Response<MyResponse<CheckRetailerDuplicate>> response) {

        // Each response is handled on a new thread.
        new DuplicateCheckResponseThread(this, response).start();
    }




}
