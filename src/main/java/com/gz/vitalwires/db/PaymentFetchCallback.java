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
 * Retrofit callback that loads a payment receipt into the given Payment; the response is
 * handled by ReceiptResponseThread.
 */
class PaymentFetchCallback implements Callback<MyResponse<GetPaymentFromServer>> {

    Payment payment;
    Context context;


    PaymentFetchCallback(Payment payment, Context context) {
        this.payment = payment;
        this.context = context;
    }


    @Override
    public void onResponse(Call<MyResponse<GetPaymentFromServer>> call, Response<MyResponse<GetPaymentFromServer>> response) {
        new ReceiptResponseThread(PaymentFetchCallback.this, response).start();
    }

    @Override
    public void onFailure(Call<MyResponse<GetPaymentFromServer>> call, Throwable throwable) {

        // Only socket-level errors set the network-failure flag. Every failure is still routed
        // back with the payment object.
        if (throwable instanceof SocketTimeoutException ||
                throwable instanceof UnknownHostException
                || throwable instanceof ConnectException
                || throwable instanceof SocketException)

            DBManager.setExceptionOnNetworkFetching(true);

        new ResponseRouter(context, null, "objectpasser", "object_passer", payment, null).notifyResult();
    }
}
