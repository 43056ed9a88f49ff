package com.gz.vitalwires;

import com.gz.vitalwires.db.DBManager;
import com.gz.vitalwires.utils.Utils;

class SkuDetailNetworkErrorRunnable implements Runnable {
    final SkuDetailActivity activity;

    SkuDetailNetworkErrorRunnable(SkuDetailActivity activity) {
        this.activity = activity;
    }

    @Override // java.lang.Runnable
    public void run() {
        // Shows a toast only when the last network fetch failed; otherwise nothing changes.
        if (DBManager.isExceptionOnNetworkFetching()) {
            Utils.getInstance().showShortToast(this.activity.activity, this.activity.getString(R.string.toast_no_network_sku_detail));
        }
    }
}
