package com.gz.vitalwires.db;

import android.content.Context;

import com.gz.vitalwires.Attendance;
import com.gz.vitalwires.R;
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
  * Retrofit callback for one attendance submission. The body is handled on a separate thread, and
  * request failures are routed under the "submit_attendance" key with an empty extra.
  */
 class AttendanceSubmitCallback implements Callback<MyResponse<DataPostRequest>> {

    final Attendance attendance;
    final ServiceState state;
    final Context context;

     AttendanceSubmitCallback(ServiceState state, Context context, Attendance attendance) {
        this.state = state;
        this.context = context;
        this.attendance = attendance;
    }

    @Override
    public void onResponse(Call<MyResponse<DataPostRequest>> call, Response<MyResponse<DataPostRequest>> response) {
        new AttendanceSubmitResponseThread(this, response).start();
    }

    @Override
    public void onFailure(Call<MyResponse<DataPostRequest>> call, Throwable t) {
        // Only these three network exceptions set the timeout flag, stop the state and set the
        // no-network message. Every other throwable still reaches the failure handler below.
        if (t instanceof SocketTimeoutException || t instanceof UnknownHostException || t instanceof ConnectException) {
            DBManager.hasTimeoutError = true;
            state.setRunning(false);
            state.setMessage(context.getString(R.string.toastNoNetwork));
        }
        new ResponseRouter(context, null, "syncdatapasser", "submit_attendance", state, attendance, "").notifyResult();
    }
}
