package com.gz.vitalwires;

class LocationRequestRunnable implements Runnable {
    private final SubmitFeedback_Promoter promoter;

    LocationRequestRunnable(SubmitFeedback_Promoter promoter) {
        this.promoter = promoter;
    }

    @Override
    public void run() {
        // The timestamp is taken when this runs, not when it was posted.
        promoter.locationProvider.getMostAccurateLocation(System.currentTimeMillis());
    }
}
