package com.gz.vitalwires;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.gz.vitalwires.db.DBManager;

class SkuDetailRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final SkuDetailActivity activity;

    SkuDetailRefreshListener(SkuDetailActivity activity) {
        this.activity = activity;
    }

    @Override // androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener
    public void onRefresh() {
        // When online, the detail fetch runs on a new thread, and the image is rebound right away
        // without waiting for that thread.
        if (DBManager.isNetworkConnected(this.activity.activity)) {
            this.activity.showProgressDialog();
            new Thread(new SkuDetailRunnable(this.activity)).start();
            this.activity.bindProductImage();
            return;
        }
        // When offline, the swipe spinner is stopped if it is running, so it does not stay on.
        SkuDetailActivity skuDetailActivity = this.activity;
        if (!skuDetailActivity.refreshLayout.isRefreshing()) {
            return;
        }
        this.activity.refreshLayout.setRefreshing(false);
    }
}
