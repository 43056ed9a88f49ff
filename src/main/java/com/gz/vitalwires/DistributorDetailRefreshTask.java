package com.gz.vitalwires;

import android.view.View;

/**
 * Ends every loading state, then rebuilds the retailer list.
 */
class DistributorDetailRefreshTask implements Runnable {
    final DistributorDetailActivity activity;

    DistributorDetailRefreshTask(DistributorDetailActivity distributorDetailActivity) {
        this.activity = distributorDetailActivity;
    }

    @Override
    public void run() {
        // The dialogs may not exist yet, hence the null checks.
        if (this.activity.progressDialog != null) {
            this.activity.progressDialog.dismiss();
        }
        if (this.activity.filterDialog != null) {
            this.activity.filterDialog.dismiss();
        }
        if (this.activity.swipeRefresh.isRefreshing()) {
            this.activity.swipeRefresh.setRefreshing(false);
        }
        this.activity.contentLayout.setVisibility(View.VISIBLE);
        // Emptied first, so showRetailerList shows only entries added after this point.
        this.activity.filteredRetailers.clear();
        this.activity.refreshRouteList();
        this.activity.showRetailerList(this.activity.filteredRetailers, false);
    }
}
