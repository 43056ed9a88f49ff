package com.gz.vitalwires;

class ProductCategoryRefreshTask implements Runnable {
    final ProductCategory category;

    ProductCategoryRefreshTask(ProductCategory productCategory) {
        this.category = productCategory;
    }

    @Override
    public void run() {
        this.category.hideProgressDialog();
        // 8 is View.GONE and 0 is View.VISIBLE. The refresh view hides and the categories show.
        this.category.refreshView.setVisibility(8);
        this.category.categoryLayout.setVisibility(0);
        this.category.setupAdapter();
    }
}
