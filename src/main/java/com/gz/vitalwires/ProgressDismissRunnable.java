package com.gz.vitalwires;

/**
 * Runnable that hides the given activity's progress dialog on whichever thread runs it.
 */
class ProgressDismissRunnable implements Runnable {
    final RetailerMoreInformation activity;

    ProgressDismissRunnable(RetailerMoreInformation activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        this.activity.hideProgressDialog();
    }
}
