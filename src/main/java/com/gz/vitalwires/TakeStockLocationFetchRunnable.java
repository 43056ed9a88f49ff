package com.gz.vitalwires;

import com.gz.vitalwires.location.LocationProviderAlgorithm;

class TakeStockLocationFetchRunnable implements Runnable {
    final LocationProviderAlgorithm algorithm;

    TakeStockLocationFetchRunnable(TakeStock_ConfirmActivity takeStock_ConfirmActivity, LocationProviderAlgorithm locationProviderAlgorithm) {
        this.algorithm = locationProviderAlgorithm;
    }

    /**
     * The clock is read when the task runs, so a delayed post passes the time it actually
     * executed.
     */
    public void run() {
        this.algorithm.getMostAccurateLocation(System.currentTimeMillis());
    }
}
