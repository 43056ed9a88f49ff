package com.gz.vitalwires.db;

import android.content.Context;

import com.gz.vitalwires.dao.DispatchOrder;
import com.gz.vitalwires.model.Response.GetDispatchFromServer;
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
 * Retrofit callback for loading one dispatch. Parsing happens on DispatchFetchThread so the
 * callback thread returns at once.
 */
class DispatchFetchCallback implements Callback<MyResponse<GetDispatchFromServer>> {
    final DispatchOrder order;
    final String id;
    final Context context;

    DispatchFetchCallback(DispatchOrder order, String id, Context context) {
        this.order = order;
        this.id = id;
        this.context = context;
    }

    @Override

    public void onFailure(Call<MyResponse<GetDispatchFromServer>> call, Throwable t) {
        // Only these socket-level failures set the network-fetch flag. Every other failure skips
        // the flag but still notifies below.
        if (t instanceof SocketTimeoutException || t instanceof UnknownHostException || t instanceof ConnectException || t instanceof SocketException) {
            DBManager.setExceptionOnNetworkFetching(true);
        }
        // Each failure is routed with a null error and the order's current error message.
        new ResponseRouter(context, null, "objectpasser", "object_passer", order, order.getErrorMessage()).notifyResult();
    }

    @Override
    public void onResponse(Call<MyResponse<GetDispatchFromServer>> call, Response<MyResponse<GetDispatchFromServer>> response) {
        new DispatchFetchThread(this,response).start();
    }

}
