package com.gz.vitalwires;

import android.view.View;

/**
 * Closes any loading UI, then rebuilds the retailer list from an emptied retailers2.
 */
class DistributorDetailRefreshRunnable implements Runnable {
  final DistributorDetailActivity activity;

  DistributorDetailRefreshRunnable(DistributorDetailActivity activity) {
    this.activity = activity;
  }

  @Override
  public void run() {
    if (activity.progressDialog != null) {
      activity.progressDialog.dismiss();
    }
    if (activity.swipeRefresh.isRefreshing()) {
      activity.swipeRefresh.setRefreshing(false);
    }
    if (activity.filterDialog != null) {
      activity.filterDialog.dismiss();
    }

    activity.contentLayout.setVisibility(View.VISIBLE);
    // retailers2 is emptied before refreshRouteList and is then passed as the list to show.
    activity.retailers2.clear();

    activity.refreshRouteList();

    activity.showRetailerList(
        activity.retailers2,
        false);
  }
}
