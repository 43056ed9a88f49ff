package com.gz.vitalwires;

import com.gz.vitalwires.db.DBManager;

import retrofit2.Call;

class RetailerStockFetchTask implements Runnable {
    private final ViewRetailerStockSummaryActivity activity;

    RetailerStockFetchTask(ViewRetailerStockSummaryActivity activity) {
        this.activity = activity;
    }

    public void run() {
        // The returned Retrofit call is handed to the activity's cancel observer.
        Call retailerStockFromServer = DBManager.getRetailerStockFromServer(activity, activity.originalStock);
        activity.cancelObserver.addJob(retailerStockFromServer);
    }
}
