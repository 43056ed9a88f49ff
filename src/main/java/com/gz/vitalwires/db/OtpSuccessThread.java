package com.gz.vitalwires.db;

import android.os.Bundle;
import android.os.Message;

import com.gz.vitalwires.model.Response.MyResponse;
import com.gz.vitalwires.model.Response.OtpModel;

import retrofit2.Response;

import unnamed.ResponseRouter;

 /**
  * Turns an OTP response into handler messages. "what" 1 carries the OtpModel under "otp", and
  * "what" 2 signals failure with an empty bundle.
  */
 class OtpSuccessThread extends Thread {
    private final OtpRequestCallback callback;
    private final Response response;

    OtpSuccessThread(OtpRequestCallback callback, Response response) {
        this.callback = callback;
        this.response = response;
    }

    public void run() {
        try {
            // A null body sends the failure message ("what" 2).
            if (response.body() != null) {
                if (((MyResponse<OtpModel>) response.body()).isSuccess()) {
                    OtpModel data = ((MyResponse<OtpModel>) response.body()).getData();
                    Message message = callback.handler.obtainMessage();
                    Bundle b = new Bundle();
                    b.putSerializable("otp", data);
                    message.what = 1;
                    message.setData(b);
                    callback.handler.sendMessage(message);
                } else {
                    // The failure message is sent before the server error is routed.
                    Message message = callback.handler.obtainMessage();
                    Bundle b = new Bundle();
                    message.what = 2;
                    message.setData(b);
                    callback.handler.sendMessage(message);
                    new ResponseRouter(callback.context, ((MyResponse<OtpModel>) response.body()).getData_error()).handleError();
                }
            } else {
                Message message = callback.handler.obtainMessage();
                message.what = 2;
                message.setData(new Bundle());
                callback.handler.sendMessage(message);
            }
        } catch (Exception ex) {
            // Any exception also sends "what" 2. The bundle then gets a null "otp" entry and is
            // passed with code 2 to the failure handler.
            ex.printStackTrace();
            Message message = callback.handler.obtainMessage();
            Bundle b = new Bundle();
            message.what = 2;
            message.setData(b);
            callback.handler.sendMessage(message);
            b.putSerializable("otp", null);
            new ResponseRouter(callback.context, null, callback.handler, b, 2).notifyResult();
        }
    }
}
