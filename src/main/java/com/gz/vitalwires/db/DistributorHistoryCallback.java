package com.gz.vitalwires.db;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;

import com.gz.vitalwires.model.Response.DistributorOrderSummaryProduct;
import com.gz.vitalwires.model.Response.MyResponse;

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
 * Callback for distributor order history. Results go to the handler. On failure, the list passed
 * in is sent back unchanged inside the bundle.
 */
class DistributorHistoryCallback implements Callback<MyResponse<ArrayList<DistributorOrderSummaryProduct>>> {
    final Context $context;
    final ArrayList $historyList;
    final Handler $handler;

    DistributorHistoryCallback(Handler handler, ArrayList historyList, Context context) {
        this.$handler = handler;
        this.$historyList = historyList;
        this.$context = context;
    }

    @Override
    public void onFailure(Call<MyResponse<ArrayList<DistributorOrderSummaryProduct>>> call, Throwable th) {
        // Result codes are 2 for a general failure and 3 for network-level failures (timeout,
        // unknown host, refused connection, socket error). The response thread uses 1 for success.
        int resultCode = 2;
        if ((th instanceof SocketTimeoutException) ||
            (th instanceof UnknownHostException) ||
            (th instanceof ConnectException) ||
            (th instanceof SocketException)) {
            // This static flag is set only in the network cases.
            DBManager.setExceptionOnNetworkFetching(true);
            resultCode = 3;
        }

        Bundle bundle = new Bundle();
        bundle.putSerializable("historyList", this.$historyList);

        ResponseRouter router =
            new ResponseRouter(this.$context, null, this.$handler, bundle, resultCode);

        router.notifyResult();
    }

    @Override
    public void onResponse(Call<MyResponse<ArrayList<DistributorOrderSummaryProduct>>> call,
                           Response<MyResponse<ArrayList<DistributorOrderSummaryProduct>>> response) {

        new DistributorHistoryResponseThread(this, response).start();
    }
}
