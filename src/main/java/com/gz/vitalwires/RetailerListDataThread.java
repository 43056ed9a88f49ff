package com.gz.vitalwires;

import android.os.Process;

import com.gz.vitalwires.db.DBManager;

import retrofit2.Call;

/**
 * Background thread that queues the extra-data request for RetailersViewActivity.currentRetailer,
 * which must be set.
 */
class RetailerListDataThread extends Thread {
    final Top_Fragment fragment;

    RetailerListDataThread(Top_Fragment topFragment) {
        super();
        this.fragment = topFragment;
    }

    @Override
    public void run() {
        // The timeout flag is cleared before each new request.
        DBManager.hasTimeoutError = false;
        Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
        Call retailerlistExtraData = DBManager.getRetailerlistExtraData(this.fragment.getContext(), RetailersViewActivity.currentRetailer.getId(), this.fragment.retailerHandler);
        this.fragment.cancelObserver.add(retailerlistExtraData);
    }
}
