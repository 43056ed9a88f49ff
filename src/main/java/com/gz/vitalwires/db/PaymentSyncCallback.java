package com.gz.vitalwires.db;

import android.content.Context;
import android.util.Log;

import com.gz.vitalwires.R;
import com.gz.vitalwires.dao.Payment;
import com.gz.vitalwires.model.Response.DataPostRequest;
import com.gz.vitalwires.model.Response.MyResponse;
import com.gz.vitalwires.service.ServiceState;
import com.gz.vitalwires.utils.Utils;

import java.io.File;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import unnamed.ResponseRouter;
import unnamed.SyncDispatcher;

/**
 * Handles the reply to one payment submission. orderId links the payment to its order for the
 * router and for syncPayment.
 */
class PaymentSyncCallback implements Callback<MyResponse<DataPostRequest>> {

    final Context context;
    final ServiceState state;
    final String paymentPath;
    final Payment payment;
    final String orderId;

    PaymentSyncCallback(Context context, ServiceState state, String paymentPath, Payment payment, String orderId) {
        this.context = context;
        this.state = state;
        this.paymentPath = paymentPath;
        this.payment = payment;
        this.orderId = orderId;
    }

    @Override
    public void onFailure(Call<MyResponse<DataPostRequest>> call, Throwable t) {
        // Same as the other submit callbacks: only connection failures set the timeout flag, stop
        // the state and set the no-network message.
        if (t instanceof SocketTimeoutException || t instanceof UnknownHostException || t instanceof ConnectException) {
            DBManager.hasTimeoutError =true;
            state.setRunning(false);
            state.setMessage(context.getString(R.string.toastNoNetwork));
        }
        new ResponseRouter(context, null,
                "syncdatapasser", "submit_payment", state, payment, orderId).notifyResult();
    }

    @Override
    public void onResponse(Call<MyResponse<DataPostRequest>> call, Response<MyResponse<DataPostRequest>> response) {
        // Retrofit on Android calls back on the main thread, so file deletion and further syncing
        // run on a worker thread.
        new Thread() {
            @Override
            public void run() {
                try {
                    // A null body is reported as a plain result.
                    if (response.body() == null) {
                        new ResponseRouter(context, null,
                                "syncdatapasser", "submit_payment", state, payment, orderId).notifyResult();
                        return;
                    }
                    if (!response.body().isSuccess()) {
                        new ResponseRouter(context, response.body().getData_error(), "syncdatapasser", "submit_payment", state, payment, orderId).handleError();
                        return;
                    }
                    Utils.getInstance().logAnalyticsRole(context, "SecondaryOrder");
                    DataPostRequest data = response.body().getData();
                    state.setRunning(true);
                    /**
                     * Delete payment picture After submission
                     */
                    try {
                        if (paymentPath != null && paymentPath.compareTo("") != 0) {
                            String fileName = paymentPath.replace("file://", "");
                            File file = new File(fileName);
                            if (file.exists()) {
                                boolean deleted = file.delete();
                                if (deleted) {
                                    Log.e("-->", "file Deleted :" + fileName);
                                } else {
                                    Log.e("-->", "file not Deleted :" + fileName);
                                }
                            }
                        }
                    } catch (Exception e) {
                        // A failed delete is only logged. The payment id is still set and
                        // syncPayment still runs.
                        e.printStackTrace();
                    }
                    // No local row is updated here. Only the in-memory payment takes the server
                    // task id before syncPayment.
                    payment.setPaymentId(String.valueOf(data.getTask_id()));
                    ((SyncDispatcher)context).onPaymentSubmitted(state, payment, orderId);
                } catch (Exception e){
                    // Any exception is reported as a plain result. This includes a context that is
                    // not a SyncDispatcher.
                    new ResponseRouter(context, null,
                            "syncdatapasser", "submit_payment", state, payment, orderId).notifyResult();
                }
            }
        }.start();

    }
}
