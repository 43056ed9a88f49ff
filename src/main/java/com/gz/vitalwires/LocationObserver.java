package com.gz.vitalwires;

import android.app.ProgressDialog;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import com.gz.vitalwires.dao.LocationFetched;
import com.gz.vitalwires.location.LocationProviderAlgorithm;

/**
 * Takes the first accurate location update and hands its validation to the UI thread.
 */
class LocationObserver implements Observer {
    final LogSales_SignActivity activity;
    final ProgressDialog dialog;
    final LocationProviderAlgorithm algorithm;

    LocationObserver(LogSales_SignActivity activity, LocationProviderAlgorithm algorithm, ProgressDialog dialog) {
        this.activity = activity;
        this.algorithm = algorithm;
        this.dialog = dialog;
    }

    @Override
    public void onChanged(@Nullable Object object) {

        LocationFetched gpsLocation = (LocationFetched) object;
        // Removing every observer tied to the activity makes this one-shot, so later location
        // updates are ignored.
        algorithm.getAccurateLocation().removeObservers(activity);
        activity.runOnUiThread(new LocationValidationRunnable(this, gpsLocation));
    }
}
