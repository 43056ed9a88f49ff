package com.gz.vitalwires;

import android.view.View;

import java.util.TimerTask;

/**
 * Timer task that taps the given view on the UI thread unless loading is in progress.
 */
class RunningCampaignsAutoClickTask extends TimerTask {
    private final RunningCampaignsActivity activity;
    private final View view;

    RunningCampaignsAutoClickTask(RunningCampaignsActivity activity, View view) {
        this.activity = activity;
        this.view = view;
    }

    public void run() {
        activity.runOnUiThread(new Runnable() {
            public void run() {
                // No click happens while the loading layout shows.
                if (activity.loadingLayout.getVisibility() != View.VISIBLE) {
                    view.performClick();
                }
            }
        });
    }
}
