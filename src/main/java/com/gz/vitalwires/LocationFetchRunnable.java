package com.gz.vitalwires;

import com.gz.vitalwires.location.LocationProviderAlgorithm;

/**
 * Requests the most accurate location stamped with the current time. The activity argument is not
 * stored.
 */
class LocationFetchRunnable implements Runnable {
    final LocationProviderAlgorithm locationAlgorithm;
    LocationFetchRunnable(LogSales_SignActivity activity, LocationProviderAlgorithm locationAlgorithm) {
        this.locationAlgorithm = locationAlgorithm;
    }
    @Override
    public void run() {
        this.locationAlgorithm.getMostAccurateLocation(System.currentTimeMillis());
    }
}
