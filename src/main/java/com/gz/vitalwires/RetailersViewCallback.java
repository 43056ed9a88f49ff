package com.gz.vitalwires;

import android.app.Activity;

import unnamed.LocationProvider;

/**
 * Location callback that stores the fix on the activity and then sends the visit note.
 */
class RetailersViewCallback extends LocationProvider {
    final RetailersViewActivity retailersActivity;

    RetailersViewCallback(RetailersViewActivity retailersActivity, Activity activity){
        super(activity);
        this.retailersActivity = retailersActivity;
    }

    @Override
    public void onResult(String currentLat, String currentLong, String accuracy) {
        retailersActivity.hideProgressDialog();
        // The position and accuracy are set first, so they are in place when sendVisitNote is
        // called.
        retailersActivity.latitude2 = currentLat;
        retailersActivity.longitude = currentLong;
        retailersActivity.locationAccuracy = accuracy;
        RetailersViewActivity.sendVisitNote(retailersActivity);
    }

    @Override
    public void onMockLocation() {
        retailersActivity.hideProgressDialog();
    }
}
