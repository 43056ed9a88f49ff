package com.gz.vitalwires.db;

import android.os.Bundle;

import java.util.ArrayList;

import retrofit2.Response;

import unnamed.BundleFactory;
import unnamed.ResponseRouter;

class RetailerListResponseThread extends Thread {
    final RetailerListCallback callback;
    final Response response;

    RetailerListResponseThread(
            RetailerListCallback callback,
            Response response) {
        super();
        this.callback = callback;
        this.response = response;
    }

    @Override
    public void run() {
        try {
            this.response.body();
        }
        catch (Exception exception) {
            // If reading the body throws, the handler gets code 2 with the offline retailers when
            // useOffline is set, otherwise an empty list.
            final ArrayList list = new ArrayList();
            final Bundle bundle = BundleFactory.bundleWith("retailerList", this.callback.useOffline ? DBManager.getBeatPlanRetailerListOffline(this.callback.context) : list);
            new ResponseRouter(this.callback.context, null, this.callback.handler, bundle, 2).notifyResult();
        }
    }
}
