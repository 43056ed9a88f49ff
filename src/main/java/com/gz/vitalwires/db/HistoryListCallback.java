package com.gz.vitalwires.db;

import android.content.Context;

import com.gz.vitalwires.model.Response.DataHistory;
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
 * Retrofit callback for the history request. The list passed in is filled by
 * HistoryResponseThread, or sent back as it is on failure.
 */
class HistoryListCallback implements Callback<MyResponse<DataHistory>> {

    ArrayList list;
    Context context;

    HistoryListCallback(ArrayList list, Context context) {
        this.list = list;
        this.context = context;
    }


    @Override
    public void onResponse(Call<MyResponse<DataHistory>> call, Response<MyResponse<DataHistory>> response) {
        new HistoryResponseThread(this, response).start();
    }

    @Override
    public void onFailure(Call<MyResponse<DataHistory>> call, Throwable throwable) {

        // "list" is the default result type; "list_low_net" tells the receiver the failure came
        // from the network.
        String type = "list";

        if (throwable instanceof SocketTimeoutException ||
                throwable instanceof UnknownHostException
                || throwable instanceof ConnectException
                || throwable instanceof SocketException) {
            type = "list_low_net";

            // The network failure is recorded in DBManager before the result is routed.
            DBManager.setExceptionOnNetworkFetching(true);


        }
        // The context must implement DataNotifier or this cast throws.
        new ResponseRouter(context, null, "listpasser", type, ((DataNotifier) context), null, null, list, 0).notifyResult();

    }
}
