package com.gz.vitalwires;

import com.gz.vitalwires.utils.Utils;

import unnamed.ListUtils;

class LogSalesRefreshRunnable implements Runnable {
    final LogSales_ProductListActivity activity;
    final int page;
    final android.app.ProgressDialog progressDialog;

    LogSalesRefreshRunnable(LogSales_ProductListActivity LogSales_ProductListActivity, boolean getProducts, int page, android.app.ProgressDialog progressDialog) {
        activity = LogSales_ProductListActivity; this.page = page;this.progressDialog = progressDialog;
    }

    @Override
    public void run() {
        // Clears any search text without submitting it (false).
        if (!android.text.TextUtils.isEmpty(activity.searchQuery)) activity.searchView.setQuery("", false);
        // The filter indicator pulses when any category, brand or custom filter is set, or when
        // filterMode is 3.
        if (activity.selectedCategoryIds.size() > 0 || activity.selectedBrandIds.size() > 0 ||
                activity.filterMode == 3 || activity.customFilterOptions.size() > 0) {
            activity.filterIndicator.setVisibility(android.view.View.VISIBLE);
            Utils.getInstance().startPulseAnimation(activity.filterIndicator);
        } else activity.filterIndicator.setVisibility(android.view.View.GONE);
        // The empty view is set even when the adapter below is null.
        if (ListUtils.isEmpty(activity.filteredItems)) activity.emptyView.setVisibility(android.view.View.VISIBLE);
        else activity.emptyView.setVisibility(android.view.View.GONE);
        // The adapter may not exist yet. When it does, it gets the filtered items, this page and
        // the dialog.
        if (activity.productAdapter != null) {
            activity.productAdapter.showSearchResults(activity.filteredItems, activity.retailer, page, progressDialog);
            activity.productAdapter.notifyDataSetChanged();
        }
    }
}
