package com.gz.vitalwires;

import com.gz.vitalwires.dao.LocationFetched;
import com.gz.vitalwires.dao.Retailer;

/**
 * Validates the fetched location against the retailer and saves with it,
 * or dismisses the dialog when the location is not valid.
 */
class RetailerLocationCheck implements Runnable {

    final LogSalesLocationObserver owner;
    final LocationFetched location;

    RetailerLocationCheck(LogSalesLocationObserver owner, LocationFetched location) {
        this.owner = owner;
        this.location = location;
    }

    @Override
    public void run() {
        // Always the activity's retailer; there is no app-mode "1" override here.
        Retailer currentRetailer = owner.activity.retailer;
        LocationFetched finalLocation = new LocationFetched();
        // finalLocation is filled by the check and used for saving. On failure the dialog is
        // dismissed and nothing is saved.
        if (!owner.activity.isActivityLocationValid(currentRetailer, location.getLatitude(), location.getLongitude(), location.getAccuracy(), finalLocation, "4")) {
            owner.progressDialog.dismiss();
            return;
        }
        owner.activity.saveSalesLog(finalLocation.getLatitude(), finalLocation.getLongitude(), finalLocation.getAccuracy(), owner.progressDialog);
    }
}
