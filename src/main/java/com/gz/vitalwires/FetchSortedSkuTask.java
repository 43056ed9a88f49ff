package com.gz.vitalwires;

import java.util.ArrayList;

/**
 * Queries sorted SKUs for the current retailer and its distributor, with empty search text and at
 * most 500 rows. The list is then posted to the UI thread, since views may only change there.
 */
class FetchSortedSkuTask implements Runnable {
    final ProductListView view;
    final String categoryId;
    final String brandId;
    final String sortOrder;

    FetchSortedSkuTask(ProductListView viewRef, String categoryId, String brandId, String sortOrder) {
        view = viewRef;
        this.categoryId = categoryId;
        this.brandId = brandId;
        this.sortOrder = sortOrder;
    }

    @Override
    public void run() {
        ArrayList productList = view.dataSource.fetchMultiSortedSKU(
                view.retailer.getDistributor_id(),
                view.retailer.getId(),
                categoryId,
                brandId,
                sortOrder,
                "",
                500);
        view.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                view.showProductResults(productList, "");
            }
        });
    }
}
