package com.gz.vitalwires;

import android.app.Activity;

import com.gz.vitalwires.dao.LocationFetched;

import unnamed.AppUtils;
import unnamed.LocationProvider;

/**
 * Location result handler for saving a dispatch delivery.
 */
class DispatchDetailFetchCallback extends LocationProvider {
    final DispatchDetail detail;

    DispatchDetailFetchCallback(DispatchDetail detail, Activity activity) {
        super(activity);
        this.detail = detail;
    }

    @Override
    public void onResult(String latitude, String longitude, String accuracy) {
        AppUtils.formatDate(System.currentTimeMillis(), "dd-MM-yyyy hh:mm:ss");

        // isReady is set before validation, so repeated results are ignored. It is reset on
        // rejection so a later result can try again.
        if (!this.detail.isReady) {
            AppUtils.formatDate(System.currentTimeMillis(), "dd-MM-yyyy hh:mm:ss");

            this.detail.isReady = true;
            this.detail.hideProgressDialog();
            LocationFetched fetched = new LocationFetched();
            if (!this.detail.isActivityLocationValid(this.detail.retailer, latitude, longitude, accuracy, fetched, "1")) {
                this.detail.isReady = false;
                AppUtils.formatDate(System.currentTimeMillis(), "dd-MM-yyyy hh:mm:ss");

            } else {
                AppUtils.formatDate(System.currentTimeMillis(), "dd-MM-yyyy hh:mm:ss");

                // Saves the coordinates held in fetched after validation, not the raw strings.
                DispatchDetail.saveDelivery(this.detail, fetched.getLatitude(), fetched.getLongitude(), fetched.getAccuracy());
            }
        }
    }

    @Override
    public void onMockLocation() {
        // A mock location only hides the progress dialog: nothing is saved and isReady is
        // unchanged.
        detail.hideProgressDialog();
    }
}
