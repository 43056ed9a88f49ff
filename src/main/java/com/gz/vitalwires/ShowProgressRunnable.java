package com.gz.vitalwires;

import android.view.View;

/**
 * Shows the refresh indicator. As a view change, it must run on the UI thread.
 */
class ShowProgressRunnable implements Runnable {
    final  OrderSummaryViewTypeActivity activity;

    ShowProgressRunnable(OrderSummaryViewTypeActivity activity){
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.refreshView.setVisibility(View.VISIBLE);
    }
}
