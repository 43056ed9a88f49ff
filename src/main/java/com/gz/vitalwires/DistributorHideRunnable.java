package com.gz.vitalwires;

import android.view.View;

class DistributorHideRunnable implements Runnable {
    final DistributorDetailActivity activity;

    DistributorHideRunnable(DistributorDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Removes the progress bar from layout. It touches a view, so it must run on the main
        // thread.
        activity.progressBar.setVisibility(View.GONE);
    }
}
