package com.gz.vitalwires.db;

import android.os.Bundle;

import java.net.ConnectException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import unnamed.ResponseRouter;

/**
 * Failure path for the sync request. It returns the caller's own list rather than an empty one, so
 * a failed sync leaves existing data in place.
 */
class DistributorSyncFailureThread extends Thread {
    DistributorSyncCallback callback;
    Throwable error;

    DistributorSyncFailureThread(DistributorSyncCallback callback, Throwable error) {
        this.callback = callback;
        this.error = error;
    }

    public void run() {

        Bundle data = new Bundle();
        data.putSerializable("distributorList", callback.list);
        // 3 marks a network-level failure, 2 any other error
        int error_code = 2;
        if (error instanceof SocketTimeoutException ||
                error instanceof UnknownHostException
                || error instanceof ConnectException
                || error instanceof SocketException) {

            error_code = 3;
            // The next successful sync clears this again.
            DBManager.hasTimeoutError = true;

        } else {

            // Errors that are not network errors reset the network-failure flag in DBManager.
            DBManager.setExceptionOnNetworkFetching(false);

        }
        new ResponseRouter(callback.context, null, callback.handler, data, error_code).notifyResult();
    }
}
