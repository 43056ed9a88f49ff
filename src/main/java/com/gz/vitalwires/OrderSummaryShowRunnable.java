package com.gz.vitalwires;

import android.view.View;

class OrderSummaryShowRunnable implements Runnable {
    final OrderSummaryViewTypeActivity activity;

    OrderSummaryShowRunnable(OrderSummaryViewTypeActivity activity) {
        this.activity = activity;
    }

    @Override // java.lang.Runnable
    public void run() {
        // Shows the refresh view, hides the bottom bar and closes the progress
        // dialog.
        this.activity.refreshView.setVisibility(View.VISIBLE);
        this.activity.hideVisibility(R.id.rl_bottom);
        this.activity.hideProgressDialog();
    }
}
