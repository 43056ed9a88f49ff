package com.gz.vitalwires.db;

import com.gz.vitalwires.model.Response.DataPostRequest;
import com.gz.vitalwires.model.Response.MyResponse;

import retrofit2.Response;

import unnamed.ResponseRouter;
import unnamed.SyncDispatcher;

/**
 * Handles a distributor stock submit response and, on success, forwards the stock for the next
 * submit step.
 */
class DistributerStockSubmitResponseThread extends Thread {

    final Response response;
    final DistributerStockSubmitCallback outer;

    DistributerStockSubmitResponseThread(DistributerStockSubmitCallback outer, Response response) {
        this.outer = outer;
        this.response = response;
    }

    public void run() {
        try {
            // A null body routes nothing and leaves serviceState unchanged.
            if (response.body() != null) {
                if (((MyResponse<DataPostRequest>) response.body())
                        .isSuccess()) {
                    DataPostRequest listFromServer = ((MyResponse<DataPostRequest>) response
                            .body()).getData();
                    // The returned task id becomes the stock id, and it must be set before
                    // submitDistributorStock reads the stock.
                    outer.stock.setStockId(String.valueOf(listFromServer
                            .getTask_id()));
                    // The context must implement SyncDispatcher. Otherwise the cast throws and the
                    // catch routes the failure with the same stock and extra.
                    outer.serviceState.setRunning(true);
                    ((SyncDispatcher) outer.context).onDistributorStockSubmitted(outer.serviceState, outer.stock, outer.extra);
                } else {
                    new ResponseRouter(
                            outer.context,
                            ((MyResponse<DataPostRequest>) response.body())
                                    .getData_error(),
                            "syncdatapasser",
                            "submit_distributer_stock",
                            outer.serviceState,
                            outer.stock,
                            outer.extra).handleError();

                }
            }
        } catch (Exception e) {
            new ResponseRouter(
                    outer.context,
                    null,
                    "syncdatapasser",
                    "submit_distributer_stock",
                    outer.serviceState,
                    outer.stock, outer.extra).notifyResult();
        }
    }

}
