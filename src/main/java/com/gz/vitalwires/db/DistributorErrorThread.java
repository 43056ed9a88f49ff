package com.gz.vitalwires.db;

import android.os.Bundle;

import java.net.ConnectException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.ArrayList;

import unnamed.ResponseRouter;
import unnamed.BundleFactory;

/**
 * Handles a failed distributor request on its own thread, since the offline fallback reads the
 * database.
 */
class DistributorErrorThread extends  Thread {
    final DistributorCallback callback;
    final Throwable throwable;

    DistributorErrorThread(DistributorCallback callback, Throwable throwable) {
        this.callback = callback;
        this.throwable = throwable;
    }


    @Override
    public void run() {
        ArrayList distributors = new ArrayList<>();
        Bundle bundle = BundleFactory.createBundle("distlist", callback.useOfflineList ? callback.dataSource.selectAllDistributors(callback.filter) : distributors);
        bundle.putInt("position", callback.position);
        // 2: general error, 3: network-level error
        int errorMessageType = 2;
        // Network-level failures become type 3, and everything else stays type 2.
        if (throwable instanceof SocketTimeoutException ||
                throwable instanceof UnknownHostException ||
                throwable instanceof ConnectException ||
                throwable instanceof SocketException) {
            errorMessageType = 3;
        }
        ResponseRouter router = new ResponseRouter(callback.context, null, callback.handler, bundle, errorMessageType);
        router.notifyResult();
    }
}
