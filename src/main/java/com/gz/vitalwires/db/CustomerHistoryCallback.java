package com.gz.vitalwires.db;

import android.content.Context;

import com.gz.vitalwires.CustomerUpdateHistory.CustomerHistoryBean;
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
 * Fills a list the caller owns with customer history. The context must implement DataNotifier, or
 * the cast throws ClassCastException.
 */
class CustomerHistoryCallback implements Callback<MyResponse<ArrayList<CustomerHistoryBean>>> {
    final ArrayList historyList;
    final Context context;

    CustomerHistoryCallback(ArrayList historyList, Context context) {
        this.historyList = historyList;
        this.context = context;
    }

    @Override
    public void onFailure(Call<MyResponse<ArrayList<CustomerHistoryBean>>> call, Throwable t) {
        String passerKey = "list";
        if (t instanceof SocketTimeoutException ||
                t instanceof UnknownHostException ||
                t instanceof ConnectException ||
                t instanceof SocketException) {
            // Only network-level failures set the shared fetch flag and switch the passer key to
            // "list_low_net". Other failures keep "list".
            DBManager.setExceptionOnNetworkFetching(true);
            passerKey = "list_low_net";
        }
        DataNotifier dataNotifier  = (DataNotifier) context;
        // The list is passed on with whatever it already held.
        ResponseRouter router = new ResponseRouter(context, null, "listpasser", passerKey, dataNotifier, null, null,historyList, 0);
        router.notifyResult();
    }

    @Override
    public void onResponse(Call<MyResponse<ArrayList<CustomerHistoryBean>>> call, Response<MyResponse<ArrayList<CustomerHistoryBean>>> response) {
        new CustomerHistorySaveThread(this, response).start();
    }
}
