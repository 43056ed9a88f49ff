package com.gz.vitalwires.db;

import android.os.Bundle;
import android.os.Message;

import java.net.ConnectException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import unnamed.ResponseRouter;

 /**
  * Reports a failed OTP request to the handler.
  */
 class OtpFailureThread extends Thread {
    private final OtpRequestCallback callback;
    private final Throwable throwable;

    OtpFailureThread(OtpRequestCallback callback, Throwable throwable) {
        this.callback = callback;
        this.throwable = throwable;
    }

    public void run() {
        Bundle b = new Bundle();
        // 3 marks a network problem, 2 any other failure
        int status = 2;
        // SocketException is included here, unlike in the submit callbacks, so any socket error
        // gives status 3.
        if (throwable instanceof SocketTimeoutException || throwable instanceof UnknownHostException || throwable instanceof ConnectException
                || throwable instanceof SocketException) {
            status = 3;
        }
        Message message = callback.handler.obtainMessage();
        message.what = status;
        message.setData(b);
        callback.handler.sendMessage(message);
        b.putSerializable("otp", null);
        // The failure handler always gets code 2, even when the message carried 3.
        new ResponseRouter(callback.context, null, this.callback.handler, b, 2).notifyResult();
    }
}
