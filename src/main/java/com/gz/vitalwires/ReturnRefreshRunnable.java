package com.gz.vitalwires;

import android.app.ProgressDialog;
import android.text.TextUtils;
import android.view.View;

import com.gz.vitalwires.utils.Utils;

import unnamed.ListUtils;
import unnamed.ProductListAdapter3;

// Refreshes the process-return UI (filter indicator, empty view, adapter).
class ReturnRefreshRunnable implements Runnable {
    final ProgressDialog dialog;
    final int mode;
    final ProcessReturnActivity activity;

    ReturnRefreshRunnable(ProcessReturnActivity activity, boolean flag, int mode, ProgressDialog dialog) {
        this.activity = activity;
        this.mode = mode;
        this.dialog = dialog;
    }

    @Override
    public void run() {
        // Clears a non-empty search; passing false means the cleared query is not submitted.
        if (!TextUtils.isEmpty(activity.searchText)) {
            activity.searchView.setQuery("", false);
        }
        // The indicator shows and pulses when any category, brand or custom option is selected, or
        // filterMode is 3.
        if (activity.selectedCategoryIds.size() > 0 || activity.selectedBrandIds.size() > 0 || activity.filterMode == 3 || activity.customOptionsMap.size() > 0) {
            activity.filterIndicator.setVisibility(View.VISIBLE);
            Utils.getInstance().startPulseAnimation(activity.filterIndicator);
        } else {
            activity.filterIndicator.setVisibility(View.GONE);
        }
        if (activity.selectedCategoryIds.size() > 0 || activity.selectedBrandIds.size() > 0 || activity.filterMode == 3 || activity.customOptionsMap.size() > 0) {
            activity.filterIndicator.setVisibility(View.VISIBLE);
        } else {
            activity.filterIndicator.setVisibility(View.GONE);
        }
        // The error text is shown only when the line item list is empty.
        if (ListUtils.isEmpty(activity.lineItems)) {
            activity.errorText.setVisibility(View.VISIBLE);
        } else {
            activity.errorText.setVisibility(View.GONE);
        }
        // Before the adapter exists only the views above are updated; mode and dialog are passed
        // on unchanged.
        if (activity.itemAdapter != null) {
            ProductListAdapter3 adapter = activity.itemAdapter;
            ProcessReturnActivity owner = activity.selfRef;
            adapter.showSearchResults(activity.lineItems, activity.retailer, mode, dialog);
        }
    }
}
