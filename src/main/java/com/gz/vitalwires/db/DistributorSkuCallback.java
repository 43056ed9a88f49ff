package com.gz.vitalwires.db;

import android.content.Context;

import com.gz.vitalwires.model.Response.DataSKU;
import com.gz.vitalwires.model.Response.MyResponse;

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
 * Fetches distributor SKUs. The context must implement DataNotifier, since every outcome is
 * reported through it.
 */
class DistributorSkuCallback implements Callback<MyResponse<ArrayList<DataSKU>>>
{
    final Context context;
    final Calendar calendar;
    final String username, userId;

    DistributorSkuCallback(Context context, String username, String userId, Calendar calendar) {
        this.context = context;
        this.username = username;
        this.userId = userId;
        this.calendar = calendar;
    }

    @Override
    public void onFailure(Call<MyResponse<ArrayList<DataSKU>>> call, final Throwable throwable)
    {
        (new Thread() {

            public void run()
            {
                // Network-level errors are reported as "list_low_net" and others as "list". In
                // this class the list argument is null, and hasTimeoutError is not set.
                if(throwable instanceof SocketTimeoutException||
                        throwable instanceof UnknownHostException ||
                        throwable instanceof ConnectException ||
                        throwable instanceof SocketException){
                    (new ResponseRouter(context, null, "listpasser", "list_low_net", (DataNotifier)context, null, null, null, 0)).notifyResult();
                }else{
                    (new ResponseRouter(context, null, "listpasser", "list", (DataNotifier)context, null, null, null, 0)).notifyResult();
                }
            }
        }).start();
    }

    @Override
    public void onResponse(Call<MyResponse<ArrayList<DataSKU>>> call, Response<MyResponse<ArrayList<DataSKU>>> response)
    {
        (new DistributorSkuResponseThread(this, response)).start();
    }
}
