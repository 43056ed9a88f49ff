package com.gz.vitalwires.db;

import android.content.Context;

import com.gz.vitalwires.model.Response.MyActivityResponse;
import com.gz.vitalwires.model.Response.MyResponse;

import java.net.ConnectException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import unnamed.DataNotifier;
import unnamed.ResponseRouter;

/**
 * Retrofit callback for the activity list request. The context must implement DataNotifier, because
 * failures are cast to it and routed back with the original list.
 */
class ActivityListCallback implements Callback<MyResponse<MyActivityResponse>> {
    final ArrayList $list;
    final Context $ctx;

    ActivityListCallback(ArrayList list, Context context) {
        this.$list = list;
        this.$ctx = context;
    }

    @Override
    public void onFailure(Call<MyResponse<MyActivityResponse>> call, Throwable th) {
        // Network-level failures are routed as "list_low_net", everything else as "list"
        ResponseRouter responseRouter = new ResponseRouter(
            this.$ctx,
            null,
            "listpasser",
            "list" + (((th instanceof SocketTimeoutException) ||
                (th instanceof UnknownHostException) ||
                (th instanceof ConnectException) ||
                (th instanceof SocketException)) ?
                "_low_net" :
                ""),
            (DataNotifier) this.$ctx,
            null,
            null,
            this.$list,
            0
        );
        responseRouter.notifyResult();
    }

    @Override
    public void onResponse(Call<MyResponse<MyActivityResponse>> call, Response<MyResponse<MyActivityResponse>> response) {
        // Response handling runs on a new thread so that work on the response stays off Retrofit's
        // callback thread, which is the main thread by default on Android.
        new SyncResponseThread(this, response).start();
    }
}
