package com.gz.vitalwires.db;

import android.content.Context;
import android.os.Handler;

import com.gz.vitalwires.model.Response.MyResponse;
import com.gz.vitalwires.model.Response.OtpModel;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Callback for an OTP request. Both outcomes run on new threads and report back through the
 * handler, which delivers messages on its own looper.
 */
class OtpRequestCallback implements Callback<MyResponse<OtpModel>> {

    final Handler handler;
    final Context context;

    OtpRequestCallback(Handler handler, Context context) {
        this.handler = handler;
        this.context = context;
    }

    @Override
    public void onResponse(Call<MyResponse<OtpModel>> call, Response<MyResponse<OtpModel>> response) {
        new OtpSuccessThread(this, response).start();
    }

    @Override
    public void onFailure(Call<MyResponse<OtpModel>> call, Throwable t) {
        new OtpFailureThread(this, t).start();
    }
}
