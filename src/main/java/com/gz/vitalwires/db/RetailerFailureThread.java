package com.gz.vitalwires.db;

import java.net.ConnectException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import unnamed.ResponseRouter;

/**
 * Routes a retailer fetch failure off the Retrofit callback thread.
 */
class RetailerFailureThread extends Thread {

    final Throwable error;
    final RetailerCallback outer;

    RetailerFailureThread(RetailerCallback outer, Throwable error) {
        this.outer = outer;
        this.error = error;
    }

    public void run() {
        if (error instanceof SocketTimeoutException || error instanceof UnknownHostException
                || error instanceof ConnectException || error instanceof SocketException) {
            // The network flag is set only for these connection-level errors, but the failure is
            // routed in every case.
            DBManager.setExceptionOnNetworkFetching(true);
        }
        new ResponseRouter(
                outer.context, null,
                "objectpasser",
                "object_passer",
                (Object) null,
                (String) null
        ).notifyResult();
    }
}
