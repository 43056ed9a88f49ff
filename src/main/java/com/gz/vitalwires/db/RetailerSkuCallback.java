package com.gz.vitalwires.db;

import android.content.Context;

import com.gz.vitalwires.model.Response.DataSKU;
import com.gz.vitalwires.model.Response.MyResponse;
import com.gz.vitalwires.model.Response.Request.SingleRequest;

import java.net.ConnectException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Calendar;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import unnamed.DataNotifier;
import unnamed.ResponseRouter;

/**
 * Receives one retailer SKU page and handles the response on a new thread. The context must
 * implement DataNotifier, because failures are reported through it.
 */
class RetailerSkuCallback implements Callback<MyResponse<ArrayList<DataSKU>>>
{
    final String skuListKey, userId, username;
    final Context context;
    final SingleRequest request;
    final Calendar calendar;

    RetailerSkuCallback(String username, String userId, Calendar calendar,
                        SingleRequest request, Context context, String skuListKey)
    {
        this.username = username;
        this.userId = userId;
        this.calendar = calendar;
        this.request = request;
        this.context = context;
        this.skuListKey = skuListKey;
    }

    @Override
    public void onFailure(Call<MyResponse<ArrayList<DataSKU>>> call, final Throwable throwable)
    {
        // Reporting runs on a new thread so onFailure returns at once.
        new Thread() {

            public void run()
            {
                String s = "list";
                DataNotifier datanotifier = (DataNotifier)context;
                ArrayList arraylist = new ArrayList();
                // Timeouts, unknown hosts, refused connections and other socket errors set
                // DBManager.hasTimeoutError and use the "list_low_net" tag. Every other failure
                // uses "list". Both paths deliver an empty list.
                if(throwable instanceof SocketTimeoutException ||
                        throwable instanceof UnknownHostException ||
                        throwable instanceof ConnectException ||
                        throwable instanceof SocketException)
                {
                    DBManager.hasTimeoutError = true;
                    s = "list_low_net";
                }
                ResponseRouter responserouter = new ResponseRouter(context, null, "listpasser", s, datanotifier, null, null, arraylist, 0);
                responserouter.notifyResult();
            }
        }.start();
    }

    @Override
    public void onResponse(Call<MyResponse<ArrayList<DataSKU>>> call, Response<MyResponse<ArrayList<DataSKU>>> response)
    {
        (new RetailerSkuSaveThread(this, response)).start();
    }
}
