package com.gz.vitalwires.db;

import android.content.Context;

import com.gz.vitalwires.R;
import com.gz.vitalwires.dao.DispatchOrder;
import com.gz.vitalwires.model.Response.DataPostRequest;
import com.gz.vitalwires.model.Response.MyResponse;
import com.gz.vitalwires.service.ServiceState;
import com.gz.vitalwires.sqlite.MySQLiteHelper;
import com.gz.vitalwires.sqlite.SQLiteDataSource;
import com.gz.vitalwires.utils.Utils;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import unnamed.ResponseRouter;
import unnamed.SyncDispatcher;

/**
 * Handles the reply to one dispatch submission. paymentId names the local payment row that
 * receives the server's dispatch id.
 */
class DispatchOrderCallback implements Callback<MyResponse<DataPostRequest>> {
    final Context context;
    final DispatchOrder dispatchOrder;
    final ServiceState state;
    final String paymentId;

    DispatchOrderCallback(Context context, DispatchOrder dispatchOrder, ServiceState state, String paymentId) {
        this.context = context;
        this.dispatchOrder = dispatchOrder;
        this.state = state;
        this.paymentId = paymentId;
    }

    @Override
    public void onFailure(Call<MyResponse<DataPostRequest>> call, Throwable t) {
        // Same as order submission: only connection failures set the timeout flag, stop the state
        // and set the no-network message.
        if (t instanceof SocketTimeoutException || t instanceof UnknownHostException || t instanceof ConnectException) {
            DBManager.hasTimeoutError =true;
            state.setRunning(false);
            state.setMessage(context.getString(R.string.toastNoNetwork));
        }
        new ResponseRouter(context, null,
                "syncdatapasser", "submit_dispatch_order", state, dispatchOrder, paymentId).notifyResult();
    }

    @Override
    public void onResponse(Call<MyResponse<DataPostRequest>> call, Response<MyResponse<DataPostRequest>> response) {
        new Thread() {
            @Override
            public void run() {
                try {
                    // A null body ends the thread without notifying anyone.
                    if (response.body() == null) return;
                    if (response.body().isSuccess()) {
                        Utils.getInstance().logAnalyticsRole(context, "SecondaryDispatch");
                        DataPostRequest data = response.body().getData();
                        // The server task id becomes the dispatch id and is written into the
                        // payment row before syncDispatch continues.
                        dispatchOrder.setId(String.valueOf(data.getTask_id()));
                        state.setRunning(true);
                        SQLiteDataSource.getInstance(new MySQLiteHelper(context)).updateDispatchIdInPayment(String.valueOf(data.getTask_id()), paymentId);
                        ((SyncDispatcher)context).onDispatchOrderSubmitted(state, dispatchOrder, paymentId);
                    } else {
                        new ResponseRouter(context, response.body().getData_error(), "syncdatapasser", "submit_dispatch_order", state, dispatchOrder, paymentId).handleError();
                    }
                } catch (Exception e){
                    // Any exception is reported as a plain result keyed by paymentId. This
                    // includes a context that is not a SyncDispatcher.
                    new ResponseRouter(context, null,
                            "syncdatapasser", "submit_dispatch_order", state, dispatchOrder, paymentId).notifyResult();
                }
            }
        }.start();
    }
}
