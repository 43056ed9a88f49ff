package com.gz.vitalwires;

import android.app.ProgressDialog;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import com.gz.vitalwires.dao.LocationFetched;
import com.gz.vitalwires.location.LocationProviderAlgorithm;

/**
 * One-shot observer for an accurate location fix. The value must be a LocationFetched or null.
 */
class TakeStockRemarkLocationObserver implements Observer {

    final TakeStockRemarkActivity activity;
    final LocationProviderAlgorithm algorithm;
    final ProgressDialog dialog;

    TakeStockRemarkLocationObserver(TakeStockRemarkActivity activity, LocationProviderAlgorithm providerAlgorithm, ProgressDialog progressDialog) {
        this.activity = activity;
        this.algorithm = providerAlgorithm;
        this.dialog = progressDialog;
    }

    @Override
    public void onChanged(@Nullable Object o) {
        final LocationFetched location = (LocationFetched) o;

        // Removes every observer tied to this activity after the first value, so validation runs
        // once.
        algorithm.getAccurateLocation().removeObservers(activity);

        // Validation is posted to the UI thread.
        activity.runOnUiThread(new LocationValidationTask(this, location));
    }
}
