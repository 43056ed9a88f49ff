package com.gz.vitalwires;

/** Runnable that acquires location. */
class RetailerLocationRequestRunnable implements Runnable {
    final Retailer_Edit edit;

    RetailerLocationRequestRunnable(Retailer_Edit edit) {
        this.edit = edit;
    }

    @Override
    public void run() {
        // The current time is taken when this runs, not when it is created.
        edit.locationProvider.getMostAccurateLocation(System.currentTimeMillis());
    }
}
