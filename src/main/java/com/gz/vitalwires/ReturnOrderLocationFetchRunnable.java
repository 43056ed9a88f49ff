package com.gz.vitalwires;

import com.gz.vitalwires.location.LocationProviderAlgorithm;

/**
 * The activity argument is not stored. Only the algorithm is used.
 */
class ReturnOrderLocationFetchRunnable implements Runnable {
    final LocationProviderAlgorithm algorithm;

    ReturnOrderLocationFetchRunnable(ProcessReturnOrderSummaryActivity processReturnOrderSummaryActivity, LocationProviderAlgorithm locationProviderAlgorithm) {
        this.algorithm = locationProviderAlgorithm;
    }

    @Override
    public void run() {
        // The current time in milliseconds is passed to the location lookup.
        this.algorithm.getMostAccurateLocation(System.currentTimeMillis());
    }
}
