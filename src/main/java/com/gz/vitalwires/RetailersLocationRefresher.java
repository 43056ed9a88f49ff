package com.gz.vitalwires;

/**
 * Requests the most accurate location, passing the current time in milliseconds.
 */
class RetailersLocationRefresher implements Runnable{

    final RetailersViewActivity activity;

    RetailersLocationRefresher(RetailersViewActivity activity){
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.locationProvider.getMostAccurateLocation(System.currentTimeMillis());
    }

}
