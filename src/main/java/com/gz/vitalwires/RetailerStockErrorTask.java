package com.gz.vitalwires;

import android.text.TextUtils;

import com.gz.vitalwires.dao.Stock;
import com.gz.vitalwires.db.DBManager;
import com.gz.vitalwires.utils.Utils;

class RetailerStockErrorTask implements Runnable {
    private final ViewRetailerStockSummaryActivity activity;
    private final Stock stock;

    RetailerStockErrorTask(ViewRetailerStockSummaryActivity activity, Stock stock) {
        this.activity = activity;
        this.stock = stock;
    }

    public void run() {
        // A network exception toasts and hides the progress dialog but keeps the screen open.
        if (DBManager.isExceptionOnNetworkFetching()) {
            Utils.getInstance().showShortToast(activity.getApplicationContext(), activity.getString(R.string.failed_to_fetch_detail));
            activity.hideProgressDialog();
        } else if (!TextUtils.isEmpty(stock.getErrorMessage())) {
            // The error toast is posted to the UI thread, and finish runs right away without
            // waiting for it.
            activity.runOnUiThread(new Runnable() {
                public void run() {
                    activity.showToast(stock.getErrorMessage());
                }
            });
            activity.finish();
        }
    }
}
