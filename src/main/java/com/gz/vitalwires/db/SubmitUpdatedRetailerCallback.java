package com.gz.vitalwires.db;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.gz.vitalwires.R;
import com.gz.vitalwires.dao.Retailer;
import com.gz.vitalwires.model.Response.DataPostRequest;
import com.gz.vitalwires.model.Response.MyResponse;
import com.gz.vitalwires.service.ServiceState;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import unnamed.ResponseRouter;

/**
 * Retrofit callback for a retailer update post. If the retailer has no associate or disassociate
 * ids, results go to the sync router; otherwise they go to the handler.
 */
class SubmitUpdatedRetailerCallback implements Callback<MyResponse<DataPostRequest>> {
    final Context context;
    final Handler handler;
    final Retailer retailer;
    final ServiceState serviceState;
    SubmitUpdatedRetailerCallback(Context c,
                            Retailer r,
                            ServiceState ss,
                            Handler h
                             )
    {
        context = c;
        retailer = r;
        serviceState= ss;
        handler= h;

    }
    @Override
    public void onResponse(Call<MyResponse<DataPostRequest>> call, Response<MyResponse<DataPostRequest>> response) {
        RetailerUpdateResponseHandler responseHandler = new RetailerUpdateResponseHandler(this,response);
        responseHandler.start();
    }

    @Override
    public void onFailure(Call<MyResponse<DataPostRequest>> call, Throwable t) {
        // Only these three network errors stop the sync service and set the no-network message.
        // Unlike the list failure handlers, a plain SocketException is not in this set.
        if (t instanceof SocketTimeoutException || t instanceof UnknownHostException || t instanceof ConnectException) {
            DBManager.hasTimeoutError = true;
            serviceState.setRunning(false);
            serviceState.setMessage(context.getString(R.string.toastNoNetwork));
        }
        SubmitUpdatedRetailerCallback own = this;
        if (own.retailer.getAssociate_ids()==null&&own.retailer.getDisassociate_ids()==null) {
            new ResponseRouter(own.context,
                    null,
                    "syncdatapasser",
                    "submit_update_retailer",
                    own.serviceState,
                    own.retailer,
                    "").notifyResult();
        } else {
            // what 2 signals failure to the handler. The bundle always carries the no-network text
            // under "errorMessage", whatever the actual error was.
            Message m = own.handler.obtainMessage();
            Bundle b = new Bundle();
            b.putSerializable("errorMessage", own.context.getString(R.string.toastNoNetwork));
            m.what = 2;
            m.setData(b);
            own.handler.sendMessage(m);
        }
    }
}
