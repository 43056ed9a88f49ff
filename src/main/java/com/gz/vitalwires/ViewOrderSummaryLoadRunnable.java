package com.gz.vitalwires;

import android.view.View;

import com.gz.vitalwires.db.DBManager;
import com.gz.vitalwires.utils.Utils;

import java.util.Objects;

class ViewOrderSummaryLoadRunnable implements Runnable {
    final ViewPrimaryOrdersSummaryActivity activity;

    ViewOrderSummaryLoadRunnable(ViewPrimaryOrdersSummaryActivity viewPrimaryOrdersSummaryActivity) {
        this.activity = viewPrimaryOrdersSummaryActivity;
    }

    @Override
    public void run() {
        ViewPrimaryOrdersSummaryActivity viewPrimaryOrdersSummaryActivity = this.activity;
        int i = ViewPrimaryOrdersSummaryActivity.DEFAULT_VALUE;
        Objects.requireNonNull(viewPrimaryOrdersSummaryActivity);
        // If the caller is already on the UI thread, runOnUiThread runs the populate step
        // immediately.
        this.activity.runOnUiThread(new ViewOrderSummaryPopulateRunnable(this.activity));
        this.activity.progressBar.setVisibility(View.GONE);
        this.activity.progressText.setVisibility(View.GONE);
        // A failed network fetch still shows whatever order data is present, along with a short
        // toast.
        if (DBManager.isExceptionOnNetworkFetching()) {
            Utils.getInstance().showShortToast(this.activity.getApplicationContext(), this.activity.getString(R.string.failed_to_fetch_detail));
        }
    }
}
