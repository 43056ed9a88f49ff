package com.gz.vitalwires.db;

import android.content.Context;

import com.gz.vitalwires.dao.SalesLog;
import com.gz.vitalwires.model.Response.GetSalesLogfromServer;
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
 * Retrofit callback for one sales log fetch. Results are written into the given SalesLog and
 * delivered through the context.
 */
class SalesLogCallback implements Callback<MyResponse<GetSalesLogfromServer>> {
    final SalesLog log;
    final Context context;
    final Boolean sellerAsBuyer;

    SalesLogCallback(SalesLog log, Boolean sellerAsBuyer, Context context) {
        this.log = log;
        this.sellerAsBuyer = sellerAsBuyer;
        this.context = context;
    }

    @Override
    public void onFailure(Call<MyResponse<GetSalesLogfromServer>> call, Throwable t) {

        // Only socket-level failures (timeout, unknown host, refused connection, socket errors)
        // raise the global network flag. Other failures do not.
        if (t instanceof SocketTimeoutException || t instanceof UnknownHostException || t instanceof ConnectException || t instanceof SocketException) {

            DBManager.setExceptionOnNetworkFetching(true);
      
        }

        // Every failure still notifies, with the log as it was and no error data.
        new ResponseRouter(context, null, "objectpasser", "object_passer", log, null).notifyResult();

    }
    @Override
    public void onResponse(Call<MyResponse<GetSalesLogfromServer>> call, Response<MyResponse<GetSalesLogfromServer>> response) {
        // Retrofit delivers this on the Android main thread. The parsing is moved to a new thread
        // per response.
        new SalesLogResponseThread(this, response).start();
    }


}
