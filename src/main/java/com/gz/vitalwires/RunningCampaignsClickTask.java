package com.gz.vitalwires;

class RunningCampaignsClickTask implements Runnable {
    private final RunningCampaignsActivity activity;

    RunningCampaignsClickTask(RunningCampaignsActivity activity) {
        this.activity = activity;
    }

    public void run() {
        // Simulates a tap, so the primary button's own click listener runs.
        activity.primaryButton.performClick();
    }
}
