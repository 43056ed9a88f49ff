package com.gz.vitalwires;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

class RetailersRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final RetailersViewActivity activity;

    RetailersRefreshListener(RetailersViewActivity retailersViewActivity) {
        this.activity = retailersViewActivity;
    }

    @Override
    public void onRefresh() {
        // A pull-to-refresh reloads the retailer data and then the embedded web view.
        RetailersViewActivity.refetchRetailerData(this.activity);
        this.activity.fetchRetailerData();
        this.activity.binding.webView.reload();
    }
}
