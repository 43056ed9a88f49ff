package com.gz.vitalwires;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.gz.vitalwires.db.DBManager;
import com.gz.vitalwires.db.DBManagerKotlin;

import java.util.Objects;

class SalesSummaryFetchTask implements Runnable {
    final ViewSalesLogsSummaryActivity activity;

    SalesSummaryFetchTask(ViewSalesLogsSummaryActivity viewSalesLogsSummaryActivity) {
        activity = viewSalesLogsSummaryActivity;
    }

    /**
     * The retailer is refreshed only when the loaded summary names one.
     */
    public void run() {
        this.activity.populateSalesLogViews();
        if (!TextUtils.isEmpty(this.activity.salesLog.getRetailerId())) {
            ViewSalesLogsSummaryActivity viewSalesLogsSummaryActivity = this.activity;
            String retailerId = viewSalesLogsSummaryActivity.salesLog.getRetailerId();
            Objects.requireNonNull(viewSalesLogsSummaryActivity);
            DBManagerKotlin.Companion.refreshRetailer(viewSalesLogsSummaryActivity, retailerId, false);
        }
        this.activity.loadingProgress.setVisibility(View.GONE);
        this.activity.progressText.setVisibility(View.GONE);
        // A network failure shows a toast and keeps the screen open. A server error message closes
        // the screen; the toast is posted first and runs after finish() is requested.
        if (DBManager.isExceptionOnNetworkFetching()) {
            Toast.makeText(this.activity.getApplicationContext(), this.activity.getString(R.string.failed_to_fetch_detail), Toast.LENGTH_LONG).show();
        } else if (!TextUtils.isEmpty(this.activity.salesLog.getErrorMessage())) {
            this.activity.runOnUiThread(new Runnable() {
                public void run() {
                    activity.showToast(activity.salesLog.getErrorMessage());
                }
            });
            this.activity.finish();
        }
    }
}
