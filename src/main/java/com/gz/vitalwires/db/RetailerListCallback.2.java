package com.gz.vitalwires.db;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.gz.vitalwires.dao.Retailer;
import com.gz.vitalwires.model.Response.MyResponse;

import java.net.ConnectException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import unnamed.BundleFactory;
import unnamed.ResponseRouter;

/**
 * Sends retailer lists to the handler under the "retailerList" key. Success is sent with what = 1.
 * Errors go through ResponseRouter with type 3 for network failures and 2 for everything else.
 */
class RetailerListCallback implements Callback<MyResponse<ArrayList<Retailer>>> {
    final Handler handler;
    final Context context;

    RetailerListCallback(Handler handler,Context context) {
        this.handler = handler;
        this.context = context;
    }

    @Override
    public void onFailure(Call<MyResponse<ArrayList<Retailer>>> call, Throwable t) {
        new Thread() {
            @Override
            public void run() {
                // Every error path carries an empty list, so the "retailerList" key is always
                // present.
                Bundle bundle = BundleFactory.withSerializable("retailerList", new ArrayList<Retailer>());
                int errorType = 2;
                // Only network failures set the fetch-exception flag. A server error or a parse
                // exception leaves it unchanged.
                if (t instanceof SocketTimeoutException
                        || t instanceof UnknownHostException
                        || t instanceof ConnectException
                        || t instanceof SocketException) {
                    DBManager.setExceptionOnNetworkFetching(true);
                    errorType = 3;
                }

                new ResponseRouter(context,  null, handler, bundle, errorType).notifyResult();

            }
        }.start();
    }

    @Override
    public void onResponse(Call<MyResponse<ArrayList<Retailer>>> call, final Response<MyResponse<ArrayList<Retailer>>> response) {
        new Thread() {
            @Override
            public void run() {
                try {
                    if (response.body() != null) {
                        if (response.body().isSuccess()) {
                            ArrayList<Retailer> retailerList = response.body().getData();
                            // obtainMessage takes a pooled Message bound to this handler. The list
                            // is delivered on the handler's thread.
                            Message message = handler.obtainMessage();
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("retailerList", retailerList);
                            message.what = 1;
                            message.setData(bundle);
                            handler.sendMessage(message);
                        } else {
                            ArrayList<Retailer> retailerList = new ArrayList<>();
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("retailerList", retailerList);
                            new ResponseRouter(context,response.body().getData_error(), handler, bundle, 2).handleError();
                        }
                    } else {
                        Bundle bundle = BundleFactory.withSerializable("retailerList", new ArrayList<Retailer>());
                        new ResponseRouter(context,null, handler, bundle, 2).notifyResult();
                    }
                } catch (Exception e) {
                    // A null data list on success is not caught here. It is put in the bundle as
                    // null.
                    Bundle bundle = BundleFactory.withSerializable("retailerList", new ArrayList<Retailer>());
                    new ResponseRouter(context,null, handler, bundle, 2).notifyResult();
                }
            }
        }.start();
    }
}
