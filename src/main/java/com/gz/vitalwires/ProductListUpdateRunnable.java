package com.gz.vitalwires;

import android.app.ProgressDialog;
import android.text.TextUtils;
import android.view.View;

import com.gz.vitalwires.utils.Utils;

import unnamed.ListUtils;

class ProductListUpdateRunnable implements Runnable {
    final ProductListView_Distributor distributor;
    final ProgressDialog dialog;
    final int index;

    /**
     * unusedFlag is accepted but never stored.
     */
    ProductListUpdateRunnable(ProductListView_Distributor distributor, ProgressDialog dialog, boolean unusedFlag, int index) {
        this.distributor = distributor;
        this.dialog = dialog;
        this.index = index;
    }

    @Override // java.lang.Runnable
    public void run() {
        // submit=false clears the search text without firing a new query.
        if (!TextUtils.isEmpty(this.distributor.searchQuery)) {
            this.distributor.searchView.setQuery("", false);
        }
        // The indicator stays visible and pulses while any category is selected or filterMode is
        // 3; otherwise it is GONE.
        if (this.distributor.selectedCategoryIds.size() <= 0 && this.distributor.filterMode != 3) {
            this.distributor.filterIndicator.setVisibility(View.GONE);
        } else {
            this.distributor.filterIndicator.setVisibility(View.VISIBLE);
            Utils.getInstance().startPulseAnimation(this.distributor.filterIndicator);
        }
        // The dialog is dismissed in both branches; only the error text depends on whether items
        // is empty.
        if (ListUtils.isEmpty(this.distributor.items)) {
            this.distributor.errorText.setVisibility(View.VISIBLE);
            if (this.dialog != null && this.dialog.isShowing()) {
                this.dialog.dismiss();
            }
        } else {
            this.distributor.errorText.setVisibility(View.GONE);
            if (this.dialog != null && this.dialog.isShowing()) {
                this.dialog.dismiss();
            }
        }
        // The adapter may not exist yet. It receives the dialog even if the dialog was just
        // dismissed above.
        if (this.distributor.productAdapter != null) {
            this.distributor.productAdapter.updateList(this.distributor.items, null, this.index, this.dialog);
            this.distributor.productAdapter.notifyDataSetChanged();
        }
    }
}
