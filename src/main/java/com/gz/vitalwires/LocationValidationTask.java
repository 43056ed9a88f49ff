package com.gz.vitalwires;

import com.gz.vitalwires.dao.LocationFetched;
import com.gz.vitalwires.dao.Retailer;
import com.gz.vitalwires.sqlite.DataStoreManager;

import unnamed.GsonHelper;
import unnamed.PreferenceKeys;

/**
 * Checks the fetched location against the retailer and saves the stock only when the check passes.
 * Distributor stock, which has no retailer, is saved with the fetched location.
 */
class LocationValidationTask implements Runnable {
    final TakeStockRemarkLocationObserver holder;
    final LocationFetched location;

    LocationValidationTask(TakeStockRemarkLocationObserver holder, LocationFetched location){
        this.holder = holder;
        this.location = location;
    }

    @Override
    public void run() {
        Retailer retailer = holder.activity.retailer;
        // When getBeatRouteThree is "1", the retailer comes from the stored JSON preference
        // instead of the activity.
        if(AppController.getBeatRouteThree().equals("1")) {
            String json = DataStoreManager.Companion.getInstance(holder.activity, "PreferencesBeatRoute").getString(PreferenceKeys.retailerKey, "").toString();
            retailer = GsonHelper.getInstance().fromJson(json, Retailer.class);
        }
        // Distributor stock has no retailer to check against, so its fix is saved as fetched.
        final LocationFetched oLocation = retailer == null ? location : new LocationFetched();
        if(retailer != null && !holder.activity.isActivityLocationValid(retailer,location.getLatitude(), location.getLongitude(), location.getAccuracy(), oLocation,"5")) {
            // On rejection, the dialog is dismissed here. Otherwise it is handed to saveStock.
            holder.dialog.dismiss();
            return;
        }

        // Coordinates are read from oLocation, not from the raw fetched fix, unless there is no
        // retailer.
        TakeStockRemarkActivity.saveStock(holder.activity, oLocation.getLatitude(), oLocation.getLongitude(), oLocation.getAccuracy(), holder.dialog);
    }
}
