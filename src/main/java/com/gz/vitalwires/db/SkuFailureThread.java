package com.gz.vitalwires.db;

import java.net.ConnectException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import unnamed.ResponseRouter;

/**
 * Reports a failed SKU fetch with the caller's list unchanged. Only the response definition
 * varies, depending on the kind of failure.
 */
class SkuFailureThread extends Thread {

    final InfoBandSkuCallback callback;
    final Throwable throwable;

    SkuFailureThread(InfoBandSkuCallback callback, Throwable throwable) {
        this.callback = callback;
        this.throwable = throwable;
    }

    @Override
    public void run() {
        // Default definition for any non-network failure, including HTTP-level and conversion
        // errors delivered to onFailure.
        String responseDef = "list_with_data";
        // connection-level failures are reported as low connectivity
        if (throwable instanceof SocketTimeoutException
                || throwable instanceof UnknownHostException
                || throwable instanceof ConnectException
                || throwable instanceof SocketException)
            responseDef = "list_with_data_low_net";

        new ResponseRouter(
                callback.context,
                null,
                "listpasser",
                responseDef,
                null,
                callback.listener,
                null,
                callback.list,
                0
        ).notifyResult();
    }
}
