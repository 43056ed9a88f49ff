package com.gz.vitalwires.db;

import android.os.Bundle;
import android.os.Message;

import com.gz.vitalwires.model.Response.MyResponse;
import com.gz.vitalwires.model.responseKT.RetailerTeamResponse;

import java.util.ArrayList;

import retrofit2.Response;

import unnamed.ResponseRouter;

/**
 * Sends the retailer team list to the handler as what 1. On a server error it sends the callback's
 * retailer with status 2.
 */
class RetailerTeamResponseThread extends Thread {
    final Response<MyResponse<ArrayList<RetailerTeamResponse>>> response;
    final RetailerTeamCallback parent;

    RetailerTeamResponseThread(RetailerTeamCallback parent, Response<MyResponse<ArrayList<RetailerTeamResponse>>> response) {
        this.parent = parent;
        this.response = response;
    }

    @Override
    public void run() {

        // Any exception while handling is reported as status 2 with the retailer. A null body
        // is reported the same way.
        try {
            if (response.body() != null) {
                if (response.body().isSuccess()) {
                    ArrayList<RetailerTeamResponse> retailerDetails = response.body().getData();
                    Message message = parent.handler.obtainMessage();
                    Bundle bundle = new Bundle();
                    // The list goes under the same "retailer" key that carries a Retailer object
                    // on failure. Readers must check the status before casting.
                    bundle.putSerializable("retailer", retailerDetails);
                    message.what = 1;
                    message.setData(bundle);
                    parent.handler.sendMessage(message);
                } else {
                    Bundle bundle = new Bundle();

                    if (response.body().getData_error() != null) {
                        parent.retailer.setErrorMessage(response.body().getData_error().getMessage());
                    }

                    bundle.putSerializable("retailer", parent.retailer);
                    new ResponseRouter(parent.context, response.body().getData_error(), parent.handler, bundle, 2).handleError();

                }
            } else {
                Bundle bundle = new Bundle();
                bundle.putSerializable("retailer", parent.retailer);
                new ResponseRouter(parent.context, null, parent.handler, bundle, 2).notifyResult();
            }
        } catch (Exception e) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("retailer", parent.retailer);
            new ResponseRouter(parent.context, null, parent.handler, bundle, 2).notifyResult();

        }
    }
}
