package com.gz.vitalwires.db;

import android.os.Bundle;

import com.gz.vitalwires.distributor.Distributor;

import java.net.ConnectException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.ArrayList;

import unnamed.BundleFactory;
import unnamed.ResponseRouter;

/**
 * Failure path for the distributor-list request. It always sends an empty list, unlike
 * DistributorSyncFailureThread, which returns the caller's list.
 */
class DistributorListFailureThread extends Thread {
    Throwable error;
    DistributorListCallback callback;

    DistributorListFailureThread(DistributorListCallback callback, Throwable error) {
        this.callback = callback;
        this.error = error;
    }

    @Override
    public void run() {
        Bundle data = BundleFactory.withSerializable("distributorList", new ArrayList<Distributor>());
        // 3 marks a network-level failure, 2 any other error
        int error_code = 2;
        if (error instanceof SocketTimeoutException ||
                error instanceof UnknownHostException
                || error instanceof ConnectException
                || error instanceof SocketException) {

            error_code = 3;
            // The next successful fetch clears this again.
            DBManager.hasTimeoutError = true;

        } else {

            // Errors that are not network errors reset the network-failure flag in DBManager.
            DBManager.setExceptionOnNetworkFetching(false);

        }
        new ResponseRouter(callback.context, null, callback.handler, data, error_code).notifyResult();
    }
}
