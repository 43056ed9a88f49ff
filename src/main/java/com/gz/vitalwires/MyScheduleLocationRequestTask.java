package com.gz.vitalwires;

class MyScheduleLocationRequestTask implements Runnable {
    private final MyScheduleDetailActivity activity;

    MyScheduleLocationRequestTask(MyScheduleDetailActivity activity) {
        this.activity = activity;
    }

    public void run () {
        // Passes the current wall-clock time, in milliseconds, to the location request.
        activity.locationProvider.getMostAccurateLocation(System.currentTimeMillis());
    }
}
