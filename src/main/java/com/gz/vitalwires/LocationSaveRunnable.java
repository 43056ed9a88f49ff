package com.gz.vitalwires;

import com.gz.vitalwires.dao.LocationFetched;

/**
 * Submits feedback with the fetched location.
 */
class LocationSaveRunnable implements Runnable {
    final SubmitLocationObserver owner;
    final LocationFetched location;

    LocationSaveRunnable(SubmitLocationObserver submitLocationObserver, LocationFetched locationFetched) {
        this.owner = submitLocationObserver;
        this.location = locationFetched;
    }

    @Override
    public void run() {
        SubmitFeedback_Promoter promoter = this.owner.promoter;
        LocationFetched locationFetched = this.location;
        // Latitude, longitude and accuracy come from the fetch, and submitType from the promoter
        // at the moment this runs.
        SubmitFeedback_Promoter.submitWithLocation(promoter, locationFetched.getLatitude(), locationFetched.getLongitude(), locationFetched.getAccuracy(), this.owner.promoter.submitType);
    }
}
