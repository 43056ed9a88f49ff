package com.gz.vitalwires;

class RunningCampaignsSecondClickTask implements Runnable {
    final RunningCampaignsActivity activity;

    RunningCampaignsSecondClickTask(RunningCampaignsActivity activity) {
        this.activity = activity;
    }

    public void run() {
        // Simulates a tap, so the secondary button's click listener runs.
        activity.secondaryButton.performClick();
    }
}
