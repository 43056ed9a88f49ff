package com.gz.vitalwires;

import android.app.ProgressDialog;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import com.gz.vitalwires.dao.LocationFetched;
import com.gz.vitalwires.location.LocationProviderAlgorithm;

/**
 * Handles a single location fix. All of this activity's observers on the accurate-location data
 * are removed before validation, so later fixes are ignored.
 */
class TakeStockConfirmLocationObserver implements Observer {
    final TakeStock_ConfirmActivity activity;
    final LocationProviderAlgorithm algorithm;
    final ProgressDialog dialog;

    TakeStockConfirmLocationObserver(TakeStock_ConfirmActivity activity, LocationProviderAlgorithm algorithm, ProgressDialog dialog) {
        this.activity = activity;
        this.algorithm = algorithm;
        this.dialog = dialog;
    }

    @Override
    public void onChanged(@Nullable Object obj) {
        // The value must be a LocationFetched; a null is passed on to validation as it is.
        LocationFetched location = (LocationFetched) obj;
        this.algorithm.getAccurateLocation().removeObservers(activity);
        activity.runOnUiThread(new LocationValidateRunnable(this, location));
    }
}
