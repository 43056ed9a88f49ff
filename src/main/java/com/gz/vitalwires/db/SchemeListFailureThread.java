package com.gz.vitalwires.db;

import android.os.Bundle;

import com.gz.vitalwires.model.Response.SchemeApplication;

import java.net.ConnectException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.ArrayList;

import unnamed.BundleFactory;
import unnamed.ResponseRouter;

/**
 * Runs the failure path of a scheme-list fetch on its own thread and hands an error result to the
 * callback's handler.
 */
class SchemeListFailureThread extends Thread {
    SchemeListCallback callback;
    Throwable error;

    SchemeListFailureThread(SchemeListCallback callback, Throwable error) {
        this.callback = callback;
        this.error = error;
    }

    @Override
    public void run() {
        error.printStackTrace();
        ArrayList<SchemeApplication> empty = new ArrayList<>();
        // In offline mode the scheme list stored on the device is sent instead of an empty one, so
        // the receiver still has data to show.
        Bundle bundle = BundleFactory.withSerializable("schemeList",
                (callback.offline) ? DBManager.getSchemeListOffline(callback.context) : empty);
        // 3 marks a network-level failure, 2 any other error
        int error_code = 2;
        // Only these socket-level exceptions count as network failures; anything else keeps code
        // 2.
        if (error instanceof SocketTimeoutException ||
                error instanceof UnknownHostException
                || error instanceof ConnectException
                || error instanceof SocketException) {
            error_code = 3;
        }
        new ResponseRouter(callback.context, null, callback.handler, bundle, error_code).notifyResult();

    }
}
