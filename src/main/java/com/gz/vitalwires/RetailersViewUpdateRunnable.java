package com.gz.vitalwires;

class RetailersViewUpdateRunnable implements Runnable {
    final RetailersViewActivity activity;

    RetailersViewUpdateRunnable(RetailersViewActivity activity) {
        this.activity = activity;
    }

    @Override // java.lang.Runnable
    public void run() {
        // Only delegates to the static image loader for this activity.
        RetailersViewActivity.loadRetailerImage(this.activity);
    }
}
