package com.gz.vitalwires;

import com.gz.vitalwires.db.DBManager;
import com.gz.vitalwires.utils.Utils;

class FetchErrorRunnable implements Runnable {
    final ViewOrderActivity activity;

    FetchErrorRunnable(ViewOrderActivity viewOrderActivity) {
        this.activity = viewOrderActivity;
    }

    /**
     * Does nothing unless the network fetch recorded an exception, so a successful fetch leaves
     * the progress dialog to other code.
     */
    public void run() {
        if (DBManager.isExceptionOnNetworkFetching()) {
            Utils.getInstance().showShortToast(this.activity.getApplicationContext(), this.activity.getString(R.string.failed_to_fetch_detail));
            this.activity.hideProgressDialog();
        }
    }
}
