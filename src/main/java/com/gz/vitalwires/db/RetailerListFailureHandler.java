package com.gz.vitalwires.db;

import android.os.Bundle;

import com.gz.vitalwires.dao.Retailer;

import java.net.ConnectException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.ArrayList;

import unnamed.BundleFactory;
import unnamed.ResponseRouter;

class RetailerListFailureHandler extends Thread {
    final NonActedRetailerListCallback owner;
    final Throwable t;
    RetailerListFailureHandler(NonActedRetailerListCallback owner,Throwable t)
    {
        this.owner= owner;
        this.t=t;
    }
    public void run()
    {
        ArrayList<Retailer> retailers = new ArrayList<>();
        // On failure, the list stored in the local database is sent instead, using an empty filter
        // string. This replaces the initial empty list.
        retailers = DBManager.getRetailerListOffline(owner.context, "");

        Bundle bundle = BundleFactory.create("retailerList",retailers);

        // what 3 marks a network-level failure and what 2 any other failure. Both carry the
        // offline list.
        int what = 2;
        if (t instanceof SocketTimeoutException || t instanceof UnknownHostException || t instanceof ConnectException || t instanceof SocketException) {
            what= 3;
        }
        new ResponseRouter(owner.context,null,
                owner.handler,
                bundle,
                what).notifyResult();
    }
}
