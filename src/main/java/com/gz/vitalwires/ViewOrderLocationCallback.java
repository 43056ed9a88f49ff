package com.gz.vitalwires;

import android.app.Activity;

import com.gz.vitalwires.dao.LocationFetched;

import unnamed.LocationProvider;

/**
 * Handles location results for dispatching an order. orderSynced is set before validation, so only
 * one result at a time can create a dispatch.
 */
class ViewOrderLocationCallback extends LocationProvider {
    final ViewOrderActivity viewOrderActivity;

    ViewOrderLocationCallback(ViewOrderActivity viewOrderActivity, Activity activity) {
        super(activity);
        this.viewOrderActivity = viewOrderActivity;
    }

    @Override // unnamed.LocationProvider
    public void onResult(String lat, String lon, String accuracy) {
        // Results that arrive after one has been accepted are ignored.
        if (this.viewOrderActivity.orderSynced) {
            return;
        }
        this.viewOrderActivity.orderSynced = true;
        LocationFetched lf = new LocationFetched();
        if (this.viewOrderActivity.isActivityLocationValid(this.viewOrderActivity.retailer, lat, lon, accuracy, lf, "1")) {
            ViewOrderActivity.createDispatchAtLocation(this.viewOrderActivity, lf.getLatitude(), lf.getLongitude(), lf.getAccuracy());
            return;
        }
        // Clearing the guard after an invalid location lets a later result try again.
        this.viewOrderActivity.orderSynced = false;
        this.viewOrderActivity.hideProgressDialog();
    }

    @Override // unnamed.LocationProvider
    public void onMockLocation() {
        this.viewOrderActivity.hideProgressDialog();
    }
}
