package com.gz.vitalwires;

import android.app.Activity;

import unnamed.LocationFinder;

class DistPhotoCallback extends LocationFinder {

    /**
     * Holds the TakeDistPhotoActivity. The plain Activity argument only goes to the superclass.
     */
    final TakeDistPhotoActivity activity2;

    DistPhotoCallback(TakeDistPhotoActivity activity, Activity activity2) {
        super(activity2);
        this.activity2 = activity;
    }

    @Override
    public void onLocationResult(String lat, String lng, String address) {
        // Only the first location result is applied, because imageReady blocks later ones.
        if (!activity2.imageReady) {
            activity2.imageReady = true;
            TakeDistPhotoActivity.updateLocation(activity2, lat, lng , address);
        }
    }

    @Override
    public void onMockLocationDetected() {
        // A mock location only closes the progress dialog. No location is stored.
        activity2.progressDialog.dismiss();
    }

}
