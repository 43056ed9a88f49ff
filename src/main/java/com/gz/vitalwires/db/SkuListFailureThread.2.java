package com.gz.vitalwires.db;

import java.net.ConnectException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.ArrayList;

import unnamed.ResponseRouter;

/**
 * Reports a failed SKU list request to the callback's DataNotifier with an empty list.
 */
class SkuListFailureThread extends Thread
{
    final SkuListCallback4 callback;
    final Throwable throwable;

    SkuListFailureThread(SkuListCallback4 callback, Throwable throwable) {
        this.callback = callback;
        this.throwable = throwable;
    }

    public void run()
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
