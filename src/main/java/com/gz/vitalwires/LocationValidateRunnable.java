package com.gz.vitalwires;

import com.gz.vitalwires.dao.LocationFetched;
import com.gz.vitalwires.dao.Retailer;
import com.gz.vitalwires.sqlite.DataStoreManager;

import unnamed.GsonHelper;
import unnamed.PreferenceKeys;

/**
 * Validates a location fix for the stock screen. It saves the stock only when the fix passes;
 * otherwise it just closes the dialog. Distributor stock, which has no retailer, is saved with the
 * fix as fetched.
 */
class LocationValidateRunnable implements Runnable {
    final TakeStockConfirmLocationObserver host;
    final LocationFetched location;

    LocationValidateRunnable(TakeStockConfirmLocationObserver observer, LocationFetched location) {
        this.host = observer;
        this.location = location;
    }

    @Override
    public void run() {
        Retailer retailerModel = this.host.activity.retailer;
        // When the app mode is "1", the retailer comes from the stored beat-route preferences
        // instead of the activity.
        if (AppController.getAppMode().equals("1")) {
            String strDetails = DataStoreManager.Companion.getInstance(this.host.activity, "PreferencesBeatRoute").getString(PreferenceKeys.retailerKey, "").toString();
            retailerModel = GsonHelper.getInstance().fromJson(strDetails, Retailer.class);
        }
        // Distributor stock has no retailer to check against, so its fix is saved as fetched.
        LocationFetched validLocation = retailerModel == null ? this.location : new LocationFetched();
        if (retailerModel != null && !this.host.activity.isActivityLocationValid(retailerModel, this.location.getLatitude(), this.location.getLongitude(), this.location.getAccuracy(), validLocation, "5")) {
            this.host.dialog.dismiss();
        } else {
            // The stock is saved with the coordinates read back from validLocation, not the raw
            // fix, unless there is no retailer.
            TakeStock_ConfirmActivity.saveStock(this.host.activity, validLocation.getLatitude(), validLocation.getLongitude(), validLocation.getAccuracy(), this.host.dialog);
        }
    }
}
