package com.gz.vitalwires;

import com.gz.vitalwires.db.DBManager;

class SkuDetailRunnable implements Runnable {
    final SkuDetailActivity activity;

    SkuDetailRunnable(SkuDetailActivity activity) {
        this.activity = activity;
    }

    @Override // java.lang.Runnable
    public void run() {
        // The detail request updates the product in place; the view is then rebound and a toast
        // shows if the fetch failed on the network.
        DBManager.getSkuDetail(this.activity, this.activity.product);
        this.activity.runOnUiThread(new SkuDetailClearRunnable(this.activity));
        this.activity.runOnUiThread(new SkuDetailNetworkErrorRunnable(this.activity));
    }
}
