package com.gz.vitalwires;

import com.gz.vitalwires.dao.LocationFetched;
import com.gz.vitalwires.dao.Retailer;
import com.gz.vitalwires.sqlite.DataStoreManager;

import unnamed.GsonHelper;
import unnamed.PreferenceKeys;

/**
 * Stops location updates, validates the fetched location against the current
 * retailer and checks out with it, or dismisses the dialog when it is not valid.
 */
class RetailersLocationTask implements Runnable {

    final RetailerActionLocationObserver owner;
    final LocationFetched location;

    RetailersLocationTask(RetailerActionLocationObserver owner, LocationFetched location) {
        this.owner = owner;
        this.location = location;
    }

    @Override
    public void run() {
        // Updates are stopped first, so they stay stopped even when validation fails.
        owner.activity.locationProvider.stopLocationUpdates();
        Retailer currentRetailer = RetailersViewActivity.currentRetailer;
        // In app mode "1", the retailer comes from the stored "PreferencesBeatRoute" JSON, read
        // with the application context, instead of the static currentRetailer.
        if (AppController.getAppMode().equals("1")) {
            String retailerJson = DataStoreManager.Companion.getDataStore(AppController.appContext, "PreferencesBeatRoute").getString(PreferenceKeys.retailerKey, "");
            currentRetailer = GsonHelper.getInstance().fromJson(retailerJson, Retailer.class);
        }
        LocationFetched finalLocation = new LocationFetched();
        // isActivityLocationValid fills finalLocation. Checkout gets those values and the dialog;
        // on failure the dialog is dismissed and checkout is skipped.
        if (!owner.activity.isActivityLocationValid(currentRetailer, location.getLatitude(), location.getLongitude(), location.getAccuracy(), finalLocation, "1001")) {
            owner.progressDialog.dismiss();
            return;
        }
        owner.activity.checkOut(finalLocation.getLatitude(), finalLocation.getLongitude(), finalLocation.getAccuracy(), owner.progressDialog, owner.retailerActionDao, owner.view);
    }
}
