package com.gz.vitalwires;

import android.app.ProgressDialog;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import com.gz.vitalwires.dao.LocationFetched;
import com.gz.vitalwires.location.LocationProviderAlgorithm;

import unnamed.AppUtils;

/**
 * One-shot observer for the accurate-location result. On the first value it detaches and hands the
 * result to HandleFetchedLocationTask on the UI thread.
 */
class LocationFetchObserver implements Observer {
    final OrderSummaryViewTypeActivity activity;
    final LocationProviderAlgorithm locationProvider;
    final ProgressDialog progressDialog;

    LocationFetchObserver(
            OrderSummaryViewTypeActivity self,
            LocationProviderAlgorithm provider,
            ProgressDialog progressDialog) {
        this.activity = self;
        this.locationProvider = provider;
        this.progressDialog = progressDialog;
    }

    @Override
    public void onChanged(@Nullable Object o) {
        // A null value is passed on to the task unchanged.
        LocationFetched fetched = (LocationFetched) o;
        int grantCount = activity.permissionGrantCount;
        AppUtils.formatDate(System.currentTimeMillis(), "dd-MM-yyyy hh:mm:ss");
        grantCount = activity.permissionGrantCount;
        AppUtils.formatDate(System.currentTimeMillis(), "dd-MM-yyyy hh:mm:ss");
        // Detaching here stops later emissions from running the handler again. This removes every
        // observer bound to the activity, not only this one.
        locationProvider.getAccurateLocation().removeObservers(activity);
        activity.runOnUiThread(new HandleFetchedLocationTask(this, fetched));
    }
}
