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
 * Reports a failed tour visit call. It always sends an empty list under "tour_visit" and has no
 * offline fallback.
 */
class TourVisitFailureThread extends Thread {
    final TourVisitCallback callback;
    final Throwable throwable;

    TourVisitFailureThread(
            TourVisitCallback callback,
            Throwable throwable) {
        super();
        this.callback = callback;
        this.throwable = throwable;
    }

    @Override
    public void run() {
        final ArrayList list = new ArrayList();
        final Bundle bundle = BundleFactory.bundleWith("tour_visit", list);
        int error_code;
        // Connectivity errors map to code 3 and everything else maps to 2.
        if (!(this.throwable instanceof SocketTimeoutException) && !(this.throwable instanceof UnknownHostException) && !(this.throwable instanceof ConnectException) && !(this.throwable instanceof SocketException)) {
            error_code = 2;
        }
        else {
            error_code = 3;
        }
        new ResponseRouter(this.callback.context, null, this.callback.handler, bundle, error_code).notifyResult();
    }
}
