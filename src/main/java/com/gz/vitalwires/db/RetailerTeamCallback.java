package com.gz.vitalwires.db;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;

import com.gz.vitalwires.dao.Retailer;
import com.gz.vitalwires.model.Response.MyResponse;
import com.gz.vitalwires.model.responseKT.RetailerTeamResponse;

import java.net.ConnectException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import unnamed.ResponseRouter;

/**
 * Retrofit callback that reports to a Handler, not to ActivityCallbacks. The retailer is the
 * object returned on failure.
 */
class RetailerTeamCallback implements Callback<MyResponse<ArrayList<RetailerTeamResponse>>> {
    final Handler handler;
    final Retailer retailer;
    final Context context;


    RetailerTeamCallback(Handler handler, Retailer retailer, Context context) {
        this.handler = handler;
        this.retailer = retailer;
        this.context = context;
    }

    @Override
    public void onFailure(Call<MyResponse<ArrayList<RetailerTeamResponse>>> call, Throwable t) {


        // Status 2 marks a general failure and 3 a network failure. Unlike the other callbacks,
        // this one leaves the global network flag unset.
        int status = 2;
        if (t instanceof SocketTimeoutException || t instanceof UnknownHostException || t instanceof ConnectException || t instanceof SocketException) {
            status = 3;
      
        }
        Bundle bundle = new Bundle();
        bundle.putSerializable("retailer", retailer);
        // The retailer is sent back unchanged under "retailer".
        new ResponseRouter(context, null, handler, bundle, status).notifyResult();

    }

    @Override
    public void onResponse(Call<MyResponse<ArrayList<RetailerTeamResponse>>> call, Response<MyResponse<ArrayList<RetailerTeamResponse>>> response) {
        new RetailerTeamResponseThread(this, response).start();

    }

}
