package com.gz.vitalwires;

import android.text.TextUtils;

import com.gz.vitalwires.dao.Retailer;
import com.gz.vitalwires.db.DBManager;
import com.gz.vitalwires.utils.Utils;

import java.util.Objects;

import unnamed.AppState;

/**
 * Applies a freshly fetched retailer to RetailersViewActivity. A null retailer means nothing was
 * fetched; the only effect then is a no-network toast, and only when the fetch raised a network
 * exception.
 */
class RetailerFetchRunnable implements Runnable {
    final RetailersViewActivity activity;
    final Retailer retailer;

    RetailerFetchRunnable(RetailersViewActivity activity, Retailer retailer) {
        this.activity = activity;
        this.retailer = retailer;
    }

    @Override
    public void run() {
        if (this.retailer != null) {
            if (!TextUtils.isEmpty(this.retailer.getErrorMessage())) {
                this.activity.showToast(this.retailer.getErrorMessage());
                this.activity.finish();
                return;
            }
            this.activity.getWindow().clearFlags(16);
            // Keep the distance already computed for the list entry
            String distanceTemp = RetailersViewActivity.currentRetailer.getDistance();
            RetailersViewActivity.currentRetailer = this.retailer;
            RetailersViewActivity.currentRetailer.setDistance(distanceTemp);
            this.activity.flaggedCustomerMode = RetailersViewActivity.currentRetailer.getIsFlaggedCustomer();
            this.activity.hasError = false;
            // Set before invalidateOptionsMenu so the rebuilt menu sees the new toggle.
            AppState.menuToggle = true;
            this.activity.invalidateOptionsMenu();
            this.activity.setupScreen(false);
            RetailersViewActivity activityRef = this.activity;
            Objects.requireNonNull(activityRef);
            // The refresh always runs on the UI thread; the update runs only when a network is
            // connected.
            activityRef.runOnUiThread(new RetailersViewRefreshRunnable(activityRef));
            if (DBManager.isNetworkConnected(activityRef)) {
                activityRef.runOnUiThread(new RetailersViewUpdateRunnable(activityRef));
            }
            if (this.activity.isBeatRouteActive) {
                RetailersViewActivity.applyBeatRouteOrder(this.activity, this.activity.retailerList);
            }
        } else if (DBManager.isExceptionOnNetworkFetching()) {
            Utils.getInstance().showShortToast(this.activity, this.activity.getString(R.string.toastNoNetwork));
        }
    }
}
