package com.gz.vitalwires.db;

import android.util.Log;

import java.net.ConnectException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.ArrayList;

import unnamed.ResponseRouter;

/**
 * Routes an SKU list fetch failure off the Retrofit callback thread.
 */
class SkuListFailureThread extends Thread {

    final Throwable error;
    final SkuListCallback outer;

    SkuListFailureThread(SkuListCallback outer, Throwable error) {
        this.outer = outer;
        this.error = error;
    }

    public void run() {
        Log.v(DBManager.LOG_TAG, "Update SKU list : on failure called");
        String innerExtra = "";
        if (error instanceof SocketTimeoutException || error instanceof UnknownHostException
                || error instanceof ConnectException || error instanceof SocketException) {
            DBManager.hasTimeoutError = true;
            // With network errors the route name becomes "list_low_net"; other failures use plain
            // "list". Both send an empty list and 0.
            innerExtra = "_low_net";
        }
        new ResponseRouter(outer.context, null, "listpasser", "list"
                + innerExtra, outer.notifier, null,
                null, new ArrayList<>(), 0).notifyResult();
    }
}
