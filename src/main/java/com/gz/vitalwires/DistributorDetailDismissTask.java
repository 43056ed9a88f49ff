package com.gz.vitalwires;

/**
 * Clears loading state and dialogs without touching the retailer list.
 */
class DistributorDetailDismissTask implements Runnable {
    final DistributorDetailActivity activity;

    DistributorDetailDismissTask(DistributorDetailActivity distributorDetailActivity) {
        this.activity = distributorDetailActivity;
    }

    @Override
    public void run() {
        // The dialogs may be null, hence the checks.
        if (this.activity.progressDialog != null) {
            this.activity.progressDialog.dismiss();
        }
        if (this.activity.swipeRefresh.isRefreshing()) {
            this.activity.swipeRefresh.setRefreshing(false);
        }
        if (this.activity.filterDialog != null) {
            this.activity.filterDialog.dismiss();
        }
    }
}
