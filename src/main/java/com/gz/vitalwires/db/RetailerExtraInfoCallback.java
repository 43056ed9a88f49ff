package com.gz.vitalwires.db;

import android.content.Context;
import android.os.Handler;

import com.gz.vitalwires.dao.RetailerExtraInfoResponse;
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
 * Receives retailer extra-info results and replies through the handler passed in.
 */
class RetailerExtraInfoCallback implements Callback<MyResponse<RetailerExtraInfoResponse>> {

    final Handler handler;
    final Context context;

    RetailerExtraInfoCallback(Handler handler, Context context) {
        this.handler = handler;
        this.context = context;
    }

    /**
     * The network flag is set on every failure. Only the state differs: 3 for the socket, timeout,
     * connect and unknown-host errors, and 2 for anything else.
     */
    @Override public void onFailure(Call<MyResponse<RetailerExtraInfoResponse>> call, Throwable t) {
        int responseState = 2;
        if (t instanceof SocketTimeoutException || t instanceof UnknownHostException
                || t instanceof ConnectException || t instanceof SocketException) {
            DBManager.setExceptionOnNetworkFetching(true);
            responseState = 3;
        } else {
            DBManager.setExceptionOnNetworkFetching(true);
        }
        new ResponseRouter(this.context, null, this.handler, null, responseState).notifyResult();
    }

    @Override public void onResponse(Call<MyResponse<RetailerExtraInfoResponse>> call, Response<MyResponse<RetailerExtraInfoResponse>> response) {
        // The body is processed on a new thread, off the Retrofit callback thread.
        new RetailerExtraInfoResponseThread(this, response).start();
    }
}
