package com.gz.vitalwires.db;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.gz.vitalwires.dao.SkuCategory;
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

import unnamed.BundleFactory;
import unnamed.ResponseRouter;
import unnamed.SkuCategoryListener;

/**
 * Callback for SKU categories. The caller supplies the calendar whose time is stored as the new
 * timestamp.
 */
class SkuCategoryCallback implements Callback<MyResponse<ArrayList<SkuCategory>>> {

    final String existingTimestamp;
    final String username;
    final Calendar calendar;
    final Handler handler;
    final Context context;

    SkuCategoryCallback(String existingTimestamp, String username, Calendar calendar, Handler handler, Context context) {
        this.existingTimestamp = existingTimestamp;
        this.username = username;
        this.calendar = calendar;
        this.handler = handler;
        this.context = context;
    }

    @Override
    public void onFailure(Call<MyResponse<ArrayList<SkuCategory>>> call, final Throwable t) {
        new Thread() {
            @Override
            public void run() {
                // The stored list is loaded for every kind of failure and passed to the router and
                // the handler.
                ArrayList<SkuCategory> skuCategoryList = DBManager.getSKUCategoryListOffline(context);
                // the context is required to implement SkuCategoryListener
                SkuCategoryListener listener = (SkuCategoryListener) context;
                // Network-type failures set DBManager.hasTimeoutError. Nothing here clears it, and
                // other throwables leave it unchanged.
                if (t instanceof SocketTimeoutException
                        || t instanceof UnknownHostException
                        || t instanceof ConnectException
                        || t instanceof SocketException)
                    DBManager.hasTimeoutError = true;
                // The router is notified first, then the handler with what 2.
                new ResponseRouter(context, null, "retailerpasser", "list", skuCategoryList).notifyResult();
                if (handler != null) {
                    Message msg = handler.obtainMessage();
                    Bundle data = BundleFactory.createBundle("categoryList", skuCategoryList);
                    msg.what = 2;
                    msg.setData(data);
                    handler.sendMessage(msg);
                }
            }
        }.start();
    }

    @Override
    public void onResponse(Call<MyResponse<ArrayList<SkuCategory>>> call, Response<MyResponse<ArrayList<SkuCategory>>> response) {
        new SkuCategoryResponseThread(this, response).start();
    }
}
