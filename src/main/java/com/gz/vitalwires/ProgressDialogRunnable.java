package com.gz.vitalwires;

/**
 * Shows the activity's progress dialog; posted to the UI thread.
 */
class ProgressDialogRunnable implements Runnable {
    final CustomWebViewActivity activity;

    ProgressDialogRunnable(CustomWebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.showProgressDialog();
    }
}
