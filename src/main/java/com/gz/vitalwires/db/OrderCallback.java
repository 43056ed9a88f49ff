package com.gz.vitalwires.db;

import android.content.Context;

import com.gz.vitalwires.dao.Order;
import com.gz.vitalwires.model.Response.GetOrderFromServer;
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
 * Receives an order fetch result. A response is handled on OrderResponseThread. A failure returns
 * the caller's Order unchanged through the router.
 */
class OrderCallback implements Callback<MyResponse<GetOrderFromServer>> {

    final Order order;
    final Context context;

    OrderCallback(Order order, Context context) {
        this.order = order;
        this.context = context;
    }

    @Override
    public void onResponse(Call<MyResponse<GetOrderFromServer>> call, Response<MyResponse<GetOrderFromServer>> response) {
        // Moves parsing off the callback thread, which Retrofit uses on Android by default.
        new OrderResponseThread(this, response).start();
    }

    @Override
    public void onFailure(Call<MyResponse<GetOrderFromServer>> call, Throwable t) {

        // Only connection-level failures set the DBManager flag. Other failures are routed without
        // setting it.
        if (t instanceof SocketTimeoutException
                || t instanceof UnknownHostException
                || t instanceof ConnectException
                || t instanceof SocketException)
            DBManager.setExceptionOnNetworkFetching(true);

        new ResponseRouter(
                context,
                null,
                "objectpasser",
                "object_passer",
                order,
                null
        ).notifyResult();
    }
}
