package com.gz.vitalwires.db;

import android.content.Context;

import com.gz.vitalwires.dao.Stock;
import com.gz.vitalwires.model.Response.MyResponse;
import com.gz.vitalwires.model.Response.StockViewdata;

import java.net.ConnectException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import unnamed.ResponseRouter;

/**
 * Retrofit callback for one stock fetch. Results are written into the given Stock.
 */
class StockCallback implements Callback<MyResponse<StockViewdata>> {

    final Stock stock;
    final Context context;


    StockCallback(Stock stock, Context context) {

        this.stock = stock;
        this.context = context;
    }

    @Override
    public void onFailure(Call<MyResponse<StockViewdata>> call, Throwable t) {
        // Socket-level failures also raise the global network flag.
        if (t instanceof SocketTimeoutException || t instanceof UnknownHostException || t instanceof ConnectException || t instanceof SocketException) {

            DBManager.setExceptionOnNetworkFetching(true);
      
        }

        // Any failure notifies with the stock unchanged and no error data.
        new ResponseRouter(context, null, "objectpasser", "object_passer", stock, null).notifyResult();


    }

    @Override
    public void onResponse(Call<MyResponse<StockViewdata>> call, Response<MyResponse<StockViewdata>> response) {
        // Response handling runs on its own thread, one per response.
        new StockResponseThread(this, response).start();

    }


}
