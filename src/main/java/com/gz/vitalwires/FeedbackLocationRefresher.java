package com.gz.vitalwires;

/**
 * Requests the most accurate location, passing the current time in milliseconds.
 */
class FeedbackLocationRefresher implements Runnable{

    final SubmitFeedbackActivity activity;

    FeedbackLocationRefresher(SubmitFeedbackActivity activity){
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.locationProvider.getMostAccurateLocation(System.currentTimeMillis());
    }

}
