package com.gz.vitalwires.db;

import android.os.Bundle;
import android.os.Message;

import com.gz.vitalwires.dao.Retailer;
import com.gz.vitalwires.model.Response.MyResponse;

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
            // Success sends the fetched list with what 1; a service error goes through
            // ResponseRouter.handleError with the same list the failure paths give.
            final MyResponse<ArrayList<Retailer>> body = (MyResponse<ArrayList<Retailer>>) this.response.body();
            if (body != null) {
                if (body.isSuccess()) {
                    Message message = this.callback.handler.obtainMessage();
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("retailerList", body.getData());
                    message.what = 1;
                    message.setData(bundle);
                    this.callback.handler.sendMessage(message);
                } else {
                    final Bundle bundle = BundleFactory.bundleWith("retailerList", this.callback.useOffline ? DBManager.getBeatPlanRetailerListOffline(this.callback.context) : new ArrayList());
                    new ResponseRouter(this.callback.context, body.getData_error(), this.callback.handler, bundle, 2).handleError();
                }
            } else {
                final Bundle bundle = BundleFactory.bundleWith("retailerList", this.callback.useOffline ? DBManager.getBeatPlanRetailerListOffline(this.callback.context) : new ArrayList());
                new ResponseRouter(this.callback.context, null, this.callback.handler, bundle, 2).notifyResult();
            }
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
