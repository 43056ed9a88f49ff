package com.gz.vitalwires;

import android.app.ProgressDialog;

import java.util.ArrayList;

/**
 * Fetches one page of sorted, filtered SKUs, then replaces the shown results on the UI thread.
 */
class ProductSkuFetchTask implements Runnable{
    final ProductListView view;
    final String query;
    final String sortBy;
    final String sortOrder;
    final String filter;
    final int page;
    final ProgressDialog dialog;

    ProductSkuFetchTask(ProductListView view, String query, String sortBy, String sortOrder, String filter, int page, ProgressDialog dialog){
        this.view = view;
        this.query = query;
        this.sortBy = sortBy;
        this.sortOrder = sortOrder;
        this.filter = filter;
        this.page = page;
        this.dialog = dialog;
    }
    @Override
    public void run() {
        // The query runs on the calling thread. Only the view updates are posted to the UI thread.
        final ArrayList skus = view.dataSource.fetchMultiSortedSKU(view.retailer.getDistributor_id(), view.retailer.getId(), query, sortBy, sortOrder, filter, page);

        view.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The cart is cleared before new results are shown. The dialog may be null, in
                // which case there is nothing to dismiss.
                view.cartItems.clear();
                view.showProductResults(skus, "");
                if (dialog != null) {
                    dialog.dismiss();
                }
            }
        });
    }
}
