package com.gz.vitalwires;

/**
 * Shows the change-stage tutorial; posted to the UI thread.
 */
class StageTutorialRunnable implements Runnable {
    final DistributorDetailActivity activity;
    final boolean isEmptyStage;

    StageTutorialRunnable(DistributorDetailActivity activity, boolean isEmptyStage) {
        this.activity = activity;
        this.isEmptyStage = isEmptyStage;
    }

    @Override
    public void run() {
        activity.showStageTutorial(isEmptyStage);
    }
}
