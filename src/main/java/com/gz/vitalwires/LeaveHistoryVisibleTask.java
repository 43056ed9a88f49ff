package com.gz.vitalwires;

import android.view.View;

class LeaveHistoryVisibleTask implements Runnable {
    private final LeaveHistoryActivity activity;

    LeaveHistoryVisibleTask(LeaveHistoryActivity activity) {
        this.activity = activity;
    }

    /**
     * Switches to the offline state: icon, message and retry button shown, progress bar and text
     * hidden.
     */
    public void run() {
        activity.cloudOffIcon.setVisibility(View.VISIBLE);
        activity.noInternetText.setVisibility(View.VISIBLE);
        activity.tryAgainButton.setVisibility(View.VISIBLE);
        activity.progressBar.setVisibility(View.GONE);
        activity.progressText.setVisibility(View.GONE);
    }
}
