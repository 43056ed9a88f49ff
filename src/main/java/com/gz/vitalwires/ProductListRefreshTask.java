package com.gz.vitalwires;

/**
 * Runnable that asks the list view's presenter to reload its items.
 */
class ProductListRefreshTask implements Runnable {
    final ProductListView productListView;

    ProductListRefreshTask(ProductListView view) {
        this.productListView = view;
    }

    @Override
    public void run() {
        productListView.presenter.refreshGroups();
    }
}
