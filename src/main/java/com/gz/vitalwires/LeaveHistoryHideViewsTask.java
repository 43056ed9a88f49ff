package com.gz.vitalwires;

import android.view.View;

class LeaveHistoryHideViewsTask implements Runnable {
    private final LeaveHistoryActivity activity;

    LeaveHistoryHideViewsTask(LeaveHistoryActivity activity) {
        this.activity = activity;
    }

    /**
     * Clears every status view at once: empty text, retry button, offline message and icon, and
     * progress.
     */
    public void run() {
        activity.noLeaveHistoryText.setVisibility(View.GONE);
        activity.tryAgainButton.setVisibility(View.GONE);
        activity.noInternetText.setVisibility(View.GONE);
        activity.cloudOffIcon.setVisibility(View.GONE);
        activity.progressBar.setVisibility(View.GONE);
        activity.progressText.setVisibility(View.GONE);
    }
}
