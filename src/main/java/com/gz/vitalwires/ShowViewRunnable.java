package com.gz.vitalwires;

import android.view.View;

class ShowViewRunnable implements Runnable {
    private final ProcessReturnOrderSummaryActivity activity;

    ShowViewRunnable(ProcessReturnOrderSummaryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Touches a view, so this must be posted to the UI thread.
        activity.refreshView.setVisibility(View.VISIBLE);
    }
}
