package com.gz.vitalwires;

import android.view.View;

class ProductCategoryRefreshTask implements Runnable {
    final ProductCategory category;

    ProductCategoryRefreshTask(ProductCategory productCategory) {
        this.category = productCategory;
    }

    @Override
    public void run() {
        this.category.hideProgressDialog();
        // The refresh view hides and the categories show.
        this.category.refreshView.setVisibility(View.GONE);
        this.category.categoryLayout.setVisibility(View.VISIBLE);
        this.category.setupAdapter();
    }
}
