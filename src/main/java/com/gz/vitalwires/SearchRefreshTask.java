package com.gz.vitalwires;

import android.app.ProgressDialog;
import android.text.TextUtils;
import android.view.View;

import com.gz.vitalwires.utils.Utils;

import unnamed.ListUtils;
import unnamed.ProductListAdapter3;

/**
 * Refreshes the product list views after a search or filter change. It touches views, so it must
 * run on the UI thread.
 */
class SearchRefreshTask implements Runnable {
    final logsales_Promoter promoter;
    final int position;
    final ProgressDialog dialog;

    SearchRefreshTask(logsales_Promoter logsales_promoter, boolean flag, int position, ProgressDialog progressDialog) {
        this.promoter = logsales_promoter;
        this.position = position;
        this.dialog = progressDialog;
    }

    @Override
    public void run() {
        if (!TextUtils.isEmpty(this.promoter.searchText)) {
            // Clears the search box without submitting it, so no new query is fired.
            this.promoter.searchView.setQuery("", false);
        }
        // The indicator pulses whenever a category, brand or custom filter is chosen, or
        // filterMode is 3.
        if (this.promoter.selectedCategoryIds.size() > 0 || this.promoter.selectedBrandIds.size() > 0 || this.promoter.filterMode == 3 || this.promoter.customOptions.size() > 0) {
            this.promoter.filterIndicator.setVisibility(View.VISIBLE);
            Utils.getInstance().startPulseAnimation(this.promoter.filterIndicator);
        } else {
            this.promoter.filterIndicator.setVisibility(View.GONE);
        }
        if (ListUtils.isEmpty(this.promoter.filteredItems)) {
            this.promoter.emptyText.setVisibility(View.VISIBLE);
        } else {
            this.promoter.emptyText.setVisibility(View.GONE);
        }
        // With no adapter yet, only the indicator and the empty text are updated.
        if (this.promoter.productAdapter != null) {
            this.promoter.productAdapter.showSearchResults(this.promoter.filteredItems, this.promoter.retailer, this.position, this.dialog);
        }
    }
}
