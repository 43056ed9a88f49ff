package com.gz.vitalwires;

import android.view.View;

/**
 * Shows the refresh view, hides the bottom bar and closes the progress dialog.
 */
class ReturnSummaryUpdateRunnable implements Runnable {
    final ProcessReturnOrderSummaryActivity activity;

    ReturnSummaryUpdateRunnable(ProcessReturnOrderSummaryActivity processReturnOrderSummaryActivity) {
        this.activity = processReturnOrderSummaryActivity;
    }

    @Override
    public void run() {
        // These calls change views, so this must run on the UI thread.
        this.activity.refreshView.setVisibility(View.VISIBLE);
        this.activity.hideVisibility(new int[]{R.id.relBottom});
        this.activity.hideProgressDialog();
    }
}
