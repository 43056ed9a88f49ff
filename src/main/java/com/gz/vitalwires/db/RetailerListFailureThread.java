package com.gz.vitalwires.db;

import android.os.Bundle;

import java.net.ConnectException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.ArrayList;

import unnamed.BundleFactory;
import unnamed.ResponseRouter;

/**
 * Reports a failed retailer-list call but still gives the handler a list. That list is the stored
 * beat plan retailers when useOffline is set, otherwise empty.
 */
class RetailerListFailureThread extends Thread {
    final RetailerListCallback callback;
    final Throwable throwable;

    RetailerListFailureThread(
            RetailerListCallback callback,
            Throwable throwable) {
        super();
        this.callback = callback;
        this.throwable = throwable;
    }

    @Override
    public void run() {
        final ArrayList list = new ArrayList();
        final Bundle bundle = BundleFactory.bundleWith("retailerList", this.callback.useOffline ? DBManager.getBeatPlanRetailerListOffline(this.callback.context) : list);
        int error_code;
        // Connectivity errors give code 3 and all others give 2, matching the label and tour visit
        // failures.
        if (!(this.throwable instanceof SocketTimeoutException) && !(this.throwable instanceof UnknownHostException) && !(this.throwable instanceof ConnectException) && !(this.throwable instanceof SocketException)) {
            error_code = 2;
        }
        else {
            error_code = 3;
        }
        new ResponseRouter(this.callback.context, null, this.callback.handler, bundle, error_code).notifyResult();
    }
}
