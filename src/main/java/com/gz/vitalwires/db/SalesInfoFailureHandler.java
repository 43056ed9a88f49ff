package com.gz.vitalwires.db;

import android.content.Context;

import java.net.ConnectException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import unnamed.DataPasser;
import unnamed.ResponseRouter;

class SalesInfoFailureHandler extends Thread
{
    final SalesInfoCallback owner;
    final Throwable t;
    SalesInfoFailureHandler(SalesInfoCallback owner,Throwable t)
    {
        this.owner =owner;
        this.t=t;
    }
    public void run()
    {
        SalesInfoCallback ow = owner;
        Context ctx = ow.context;
        // The context must implement DataPasser, or this cast throws ClassCastException on
        // this worker thread.
        DataPasser dataPasser = (DataPasser)ctx;
        String errorType = "list_data";
        // Network-level failures are routed under "list_data_low_net" and all other failures under
        // "list_data".
        if(t instanceof SocketTimeoutException || t instanceof UnknownHostException || t instanceof ConnectException || t instanceof SocketException) {
            errorType="list_data_low_net";
        }
        new ResponseRouter(ctx,null,
                "listpasser",
                errorType,
                null,
                null,
                dataPasser,
                ow.list,
                0).notifyResult();
    }
}
