package com.gz.vitalwires;

import com.gz.vitalwires.dao.LocationFetched;
import com.gz.vitalwires.dao.Retailer;
import com.gz.vitalwires.sqlite.DataStoreManager;

import java.util.Objects;

import unnamed.GsonHelper;
import unnamed.PreferenceKeys;

/**
 * Validates the fetched location against the current retailer and submits it,
 * or dismisses the progress dialog when the location is not valid.
 */
class CampaignLocationCheck implements Runnable {

    final RunningCampaignsActivity.LocationCallback owner;
    final LocationFetched location;

    CampaignLocationCheck(RunningCampaignsActivity.LocationCallback owner, LocationFetched location) {
        this.owner = owner;
        this.location = location;
    }

    @Override
    public void run() {
        Retailer currentRetailer = owner.activity.retailer;
        // In app mode "1", the retailer is read from the JSON stored under retailerKey in
        // "PreferencesBeatRoute" rather than taken from the activity.
        if (AppController.getAppMode().equals("1")) {
            String retailerJson = DataStoreManager.Companion.getDataStore(owner.activity, "PreferencesBeatRoute").getString(PreferenceKeys.retailerKey, "");
            currentRetailer = GsonHelper.getInstance().fromJson(retailerJson, Retailer.class);
        }
        // isActivityLocationValid fills finalLocation; only those values are submitted, not the
        // raw fix.
        LocationFetched finalLocation = new LocationFetched();
        if (!owner.activity.isActivityLocationValid(currentRetailer, location.getLatitude(), location.getLongitude(), location.getAccuracy(), finalLocation, "17")) {
            Objects.requireNonNull(owner.activity);
            // When the location is invalid, the dialog is dismissed and nothing is submitted.
            owner.activity.progressDialog.dismiss();
            return;
        }
        owner.activity.submitLocation(finalLocation.getLatitude(), finalLocation.getLongitude(), finalLocation.getAccuracy());
    }
}
