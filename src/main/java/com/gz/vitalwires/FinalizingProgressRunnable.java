package com.gz.vitalwires;

/**
 * Shows the progress dialog with the "finalizing" message.
 */
class FinalizingProgressRunnable implements Runnable {

    final MyScheduleDetailActivity activity;

    FinalizingProgressRunnable(MyScheduleDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Only shows the dialog; hiding it is left to other code.
        activity.showProgressDialogWithText(activity.getString(R.string.finalizing));
    }
}
