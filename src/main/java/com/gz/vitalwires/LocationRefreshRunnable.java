package com.gz.vitalwires;

import com.gz.vitalwires.location.LocationProviderAlgorithm;

/**
 * Requests the most accurate location stamped with the current time. The activity argument is not
 * stored.
 */
class LocationRefreshRunnable implements Runnable {
    final LocationProviderAlgorithm locationAlgorithm;
    LocationRefreshRunnable(TakeStockRemarkActivity activity, LocationProviderAlgorithm locationAlgorithm){
        this.locationAlgorithm = locationAlgorithm;
    }
    @Override
    public void run() {
        this.locationAlgorithm.getMostAccurateLocation(System.currentTimeMillis());
    }
}
