package com.gz.vitalwires;

import android.app.ProgressDialog;
import android.text.TextUtils;
import android.view.View;

import com.gz.vitalwires.utils.Utils;

import unnamed.ListUtils;
import unnamed.ProductListAdapter3;

/**
 * Refreshes the take-stock list on the UI thread after a reload: clears the search box, updates
 * the filter and empty indicators, then hands the items to the adapter.
 */
class TakeStockRefreshRunnable implements Runnable {
    final TakeStock_ProductListActivity activity;
    final int stockMode;
    final ProgressDialog progressDialog;

    TakeStockRefreshRunnable(TakeStock_ProductListActivity takeStock_ProductListActivity, boolean reloadSearch, int mode, ProgressDialog dialog) {
        this.activity = takeStock_ProductListActivity;
        this.stockMode = mode;
        this.progressDialog = dialog;
    }

    @Override
    public void run() {
        if (!TextUtils.isEmpty(this.activity.searchQuery)) {
            // With false, the text is cleared without submitting the query.
            this.activity.searchView.setQuery("", false);
        }
        // The indicator shows and pulses while any category, brand or custom filter is set, or
        // while stockAction is 3.
        if (this.activity.selectedCategoryIds.size() > 0 || this.activity.selectedBrandIds.size() > 0 || this.activity.stockAction == 3 || this.activity.selectedCustomOptions.size() > 0) {
            this.activity.filterIndicator.setVisibility(View.VISIBLE);
            Utils.getInstance().startPulseAnimation(this.activity.filterIndicator);
        } else {
            this.activity.filterIndicator.setVisibility(View.GONE);
        }
        if (this.activity.selectedCategoryIds.size() > 0 || this.activity.selectedBrandIds.size() > 0 || this.activity.stockAction == 3 || this.activity.selectedCustomOptions.size() > 0) {
            this.activity.filterIndicator.setVisibility(View.VISIBLE);
        } else {
            this.activity.filterIndicator.setVisibility(View.GONE);
        }
        // A null or empty displayItems shows the empty text.
        if (ListUtils.isNullOrEmpty(this.activity.displayItems)) {
            this.activity.emptyText.setVisibility(View.VISIBLE);
        } else {
            this.activity.emptyText.setVisibility(View.GONE);
        }
        // Without an adapter the list is not refreshed.
        if (this.activity.productAdapter != null) {
            ProductListAdapter3 adapter = this.activity.productAdapter;
            adapter.showSearchResults(this.activity.displayItems, this.activity.retailer, this.stockMode, this.progressDialog);
        }
    }
}
