package com.gz.vitalwires;

import android.os.Process;

import com.gz.vitalwires.db.DBManager;

import retrofit2.Call;

/**
 * Background thread that queues the team-data request for RetailersViewActivity.currentRetailer,
 * which must be set.
 */
class RetailerTeamDataThread extends Thread {
    final Top_Fragment fragment;

    RetailerTeamDataThread(Top_Fragment topFragment) {
        super();
        this.fragment = topFragment;
    }

    @Override
    public void run() {
        // The timeout flag is cleared before each new request.
        DBManager.hasTimeoutError = false;
        Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
        Call retailerlistTeamData = DBManager.getRetailerlistTeamData(this.fragment.getContext(), RetailersViewActivity.currentRetailer.getId(), this.fragment.retailerListHandler);
        this.fragment.cancelObserver.add(retailerlistTeamData);
    }
}
