package com.gz.vitalwires;

import android.view.View;

/**
 * Runs as a posted task once the list data is ready; the adapter is attached before the progress
 * views are hidden.
 */
class FeedbackListRefresher implements Runnable {
    final FeedbackProductList productList;

    FeedbackListRefresher(FeedbackProductList productList) {
        this.productList = productList;
    }

    public void run() {
        productList.recyclerView.setAdapter(productList.adapter);
        productList.progressBar.setVisibility(View.GONE);
        productList.progressText.setVisibility(View.GONE);
    }
}
