package com.gz.vitalwires.db;

import android.content.Context;

import com.gz.vitalwires.dao.Payment;
import com.gz.vitalwires.model.Response.GetPaymentFromServer;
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
 * Receives the payment fetch result. A response is handed to ReceiptResponseThread. A failure is
 * routed straight back with the caller's payment unchanged.
 */
class PaymentFetchCallback implements Callback<MyResponse<GetPaymentFromServer>> {

    final Payment payment;
    final Context context;

    PaymentFetchCallback(Payment payment, Context context) {
        this.payment = payment;
        this.context = context;
    }

    @Override
    public void onResponse(Call<MyResponse<GetPaymentFromServer>> call, Response<MyResponse<GetPaymentFromServer>> response) {
        // Retrofit on Android calls back on the main thread by default, so response handling is
        // moved to its own thread.
        new ReceiptResponseThread(this, response).start();
    }

    @Override
    public void onFailure(Call<MyResponse<GetPaymentFromServer>> call, Throwable t) {

        // Only connection-level failures set the DBManager flag, and the shown code only ever sets
        // it to true. Other failures are routed the same way without setting it.
        if (t instanceof SocketTimeoutException
                || t instanceof UnknownHostException
                || t instanceof ConnectException
                || t instanceof SocketException)
            DBManager.setExceptionOnNetworkFetching(true);

        new ResponseRouter(
                context,
                null,
                "objectpasser",
                "object_passer",
                payment,
                null
        ).notifyResult();
    }
}
