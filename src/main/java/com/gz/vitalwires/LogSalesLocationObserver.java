package com.gz.vitalwires;

import android.app.ProgressDialog;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import com.gz.vitalwires.dao.LocationFetched;
import com.gz.vitalwires.location.LocationProviderAlgorithm;

class LogSalesLocationObserver implements Observer {
    final ProgressDialog progressDialog;
    final LocationProviderAlgorithm locationProvider;
    final LogSales_CommentActivity activity;

    LogSalesLocationObserver(LogSales_CommentActivity commentActivity, LocationProviderAlgorithm locationProviderAlgorithm, ProgressDialog dialog) {
        activity = commentActivity;
        locationProvider = locationProviderAlgorithm;
        progressDialog = dialog;
    }

    /**
     * Takes the first fetched location only. The provider passed in is the one detached, and
     * removeObservers drops every observer that activity holds on it. The retailer check then runs
     * on the UI thread.
     */
    public void onChanged(@Nullable Object obj) {
        LocationFetched locationFetched = (LocationFetched) obj;
        locationProvider.getAccurateLocation().removeObservers(activity);
        activity.runOnUiThread(new RetailerLocationCheck(this, locationFetched));
    }
}
