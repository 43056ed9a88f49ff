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
                    Message m2 = callback.handler.obtainMessage();
                    Bundle b = new Bundle();
                    b.putSerializable("otp", data);
                    m2.what = 1;
                    m2.setData(b);
                    callback.handler.sendMessage(m2);
                } else {
                    // The failure message is sent before the server error is routed.
                    Message m2 = callback.handler.obtainMessage();
                    Bundle b = new Bundle();
                    m2.what = 2;
                    m2.setData(b);
                    callback.handler.sendMessage(m2);
                    new ResponseRouter(callback.context, ((MyResponse<OtpModel>) response.body()).getData_error()).handleError();
                }
            } else {
                Message m2 = callback.handler.obtainMessage();
                m2.what = 2;
                m2.setData(new Bundle());
                callback.handler.sendMessage(m2);
            }
        } catch (Exception ex) {
            // Any exception also sends "what" 2. The bundle then gets a null "otp" entry and is
            // passed with code 2 to the failure handler.
            ex.printStackTrace();
            Message m3 = callback.handler.obtainMessage();
            Bundle b = new Bundle();
            m3.what = 2;
            m3.setData(b);
            callback.handler.sendMessage(m3);
            b.putSerializable("otp", null);
            new ResponseRouter(callback.context, null, callback.handler, b, 2).notifyResult();
        }
    }
}
