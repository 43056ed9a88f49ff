package com.gz.vitalwires.db;

import com.gz.vitalwires.CustomerUpdateHistory.CustomerHistoryBean;
import com.gz.vitalwires.model.Response.MyResponse;

import java.util.ArrayList;

import retrofit2.Response;

import unnamed.DataNotifier;
import unnamed.ResponseRouter;

/**
 * Appends fetched customer history to the callback's list and notifies the context from this
 * worker thread.
 */
class CustomerHistorySaveThread extends Thread {
    final CustomerHistoryCallback callback;
    final Response<MyResponse<ArrayList<CustomerHistoryBean>>> response;

    CustomerHistorySaveThread(CustomerHistoryCallback callback, Response<MyResponse<ArrayList<CustomerHistoryBean>>> response) {
        this.callback = callback;
        this.response = response;
    }

    @Override
    public void run() {
        try {
            if (response.body() != null) {
                if (response.body().isSuccess()) {
                    // Records are added after any existing entries; nothing is cleared first.
                    callback.historyList.addAll(response.body().getData());
                    DataNotifier dataNotifier  = (DataNotifier) callback.context;
                    dataNotifier.notifyData(callback.historyList);
                } else {
                    DataNotifier dataNotifier  = (DataNotifier) callback.context;
                    // A service error is routed first, and then notifyFailure gets the list
                    // unchanged.
                    ResponseRouter router = new ResponseRouter(callback.context, response.body().getData_error());
                    router.handleError();
                    dataNotifier.notifyFailure(callback.historyList);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Any exception, including a null data list reaching addAll, sets the network fetch
            // flag and routes with the "list" key.
            DBManager.setExceptionOnNetworkFetching(true);
            DataNotifier dataNotifier  = (DataNotifier) callback.context;
            ResponseRouter router = new ResponseRouter(callback.context, null, "listpasser", "list", dataNotifier, null, null,callback.historyList, 0);
            router.notifyResult();
        }
    }
}
