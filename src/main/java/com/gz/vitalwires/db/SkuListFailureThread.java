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
 *
 * Reports a failed SKU list request to the callback's DataNotifier with an empty list.
 */
class SkuListFailureThread extends Thread {

    Throwable error;
    SkuListCallback outer;

    SkuListFailureThread(SkuListCallback outer, Throwable error) {
        this.outer = outer;
        this.error = error;
    }

    public void run() {
        if (callback != null) {
            runForCallback4();
            return;
        }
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

    UpdatedSkuListCallback callback;
    Throwable throwable;

    SkuListFailureThread(UpdatedSkuListCallback callback, Throwable throwable) {
        this.callback = callback;
        this.throwable = throwable;
    }

    private void runForCallback4()
    {
        ArrayList arraylist = new ArrayList();
        String s = "list";
        // Network-level errors set DBManager.hasTimeoutError and switch the tag to "list_low_net".
        // All other errors keep "list".
        if(throwable instanceof SocketTimeoutException ||
                throwable instanceof UnknownHostException ||
                throwable instanceof ConnectException ||
                throwable instanceof SocketException)
        {
            DBManager.hasTimeoutError = true;
            s = "list_low_net";
        }
        (new ResponseRouter(callback.context, null, "listpasser", s, callback.dataNotifier, null, null, arraylist, 0)).notifyResult();
    }
}
