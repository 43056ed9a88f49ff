package com.gz.vitalwires;

import com.gz.vitalwires.dao.LocationFetched;

/**
 * Validates the fetched location against the retailer and saves the order with it,
 * or dismisses the dialog when the location is not valid.
 */
class HandleFetchedLocationTask implements Runnable {

    final LocationFetchObserver owner;
    final LocationFetched location;

    HandleFetchedLocationTask(LocationFetchObserver owner, LocationFetched location) {
        this.owner = owner;
        this.location = location;
    }

    @Override
    public void run() {
        LocationFetched finalLocation = new LocationFetched();
        if (!owner.activity.isActivityLocationValid(owner.activity.retailer, location.getLatitude(), location.getLongitude(), location.getAccuracy(), finalLocation, "1")) {
            owner.progressDialog.dismiss();
            return;
        }
        OrderSummaryViewTypeActivity.saveWithLocation(owner.activity, finalLocation.getLatitude(), finalLocation.getLongitude(), finalLocation.getAccuracy(), owner.progressDialog);
    }
}
