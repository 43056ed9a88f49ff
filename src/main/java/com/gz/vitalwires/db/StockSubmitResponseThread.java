package com.gz.vitalwires.db;

import com.gz.vitalwires.model.Response.DataPostRequest;
import com.gz.vitalwires.model.Response.MyResponse;
import com.gz.vitalwires.utils.Utils;

import retrofit2.Response;

import unnamed.ResponseRouter;
import unnamed.SyncDispatcher;

 /**
  * Handles a stock response. A null body ends the run without routing.
  */
 class StockSubmitResponseThread extends Thread {
    private final StockSubmitCallback callback;
    private final Response response;

    StockSubmitResponseThread(StockSubmitCallback callback, Response response) {
        this.callback = callback;
        this.response = response;
    }

    public void run() {
        try {
            if (response.body() != null) {
                if (((MyResponse) response.body()).isSuccess()) {
                    // Analytics events are logged before the data is read, so they are recorded
                    // even if reading it throws and the response is routed as a failure.
                    Utils.getInstance().logAnalyticsRole(callback.context, "CustomerStock");
                    if (Utils.getInstance().isWifiHotspotEnabled(callback.context)) {
                        Utils.getInstance().logAnalyticsRole(callback.context, "CustomerStockWithHotspot");
                    }
                    DataPostRequest data = ((MyResponse<DataPostRequest>) response.body()).getData();
                    // The server's task id becomes the stock id before the state is marked
                    // running.
                    callback.stock.setStockId(String.valueOf(data.getTask_id()));
                    callback.state.setRunning(true);
                    ((SyncDispatcher) callback.context).onStockSubmitted(callback.state, callback.stock, callback.extra);
                } else
                    new ResponseRouter(callback.context, ((MyResponse<DataPostRequest>) response.body()).getData_error(),
                            "syncdatapasser", "submit_stock", callback.state, callback.stock, callback.extra).handleError();
            }
        } catch (Exception ex) {
            new ResponseRouter(callback.context, null, "syncdatapasser", "submit_stock", callback.state, callback.stock, callback.extra).notifyResult();
        }
    }
}
