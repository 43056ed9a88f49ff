package com.gz.vitalwires;

import android.app.ProgressDialog;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import com.gz.vitalwires.dao.LocationFetched;
import com.gz.vitalwires.location.LocationProviderAlgorithm;

/**
 * Handles the first location value for the return order summary.
 */
class ReturnOrderSummaryLocationObserver implements Observer {
    final ProcessReturnOrderSummaryActivity activity;
    final LocationProviderAlgorithm locationAlgorithm;
    final ProgressDialog progressDialog;

    ReturnOrderSummaryLocationObserver(ProcessReturnOrderSummaryActivity ProcessReturnOrderSummaryActivity, LocationProviderAlgorithm locationAlgorithm, ProgressDialog progressDialog) {
        activity = ProcessReturnOrderSummaryActivity; this.locationAlgorithm = locationAlgorithm;this.progressDialog = progressDialog;
    }

    @Override
    public void  onChanged(@Nullable Object value) {
        // value must be a LocationFetched, or a ClassCastException is thrown.
        LocationFetched fetchedLocation = (LocationFetched) value;
        // Removes every observer this activity holds on the location data, so a single fix leads
        // to a single tax-and-save pass on the UI thread.
        locationAlgorithm.getAccurateLocation().removeObservers(activity);
        activity.runOnUiThread(new OrderTaxRunnable(this, fetchedLocation));
    }
}
