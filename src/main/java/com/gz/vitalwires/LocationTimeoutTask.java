package com.gz.vitalwires;

/**
 * Requests the most accurate location from the payment screen's provider, stamped with the time
 * the task runs.
 */
class LocationTimeoutTask implements Runnable {
    final ProcessPaymentActivity activity;

    LocationTimeoutTask(ProcessPaymentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.locationProvider.getMostAccurateLocation(System.currentTimeMillis());
    }
}
