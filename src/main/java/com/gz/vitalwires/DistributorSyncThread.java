package com.gz.vitalwires;

import android.os.Process;

import com.gz.vitalwires.db.DBManager;
import com.gz.vitalwires.db.DBManagerKotlin;

/**
 * Background sync of the distributor's retailers and, when needed, its SKUs.
 */
class DistributorSyncThread extends Thread {
    final DistributorDetailActivity activity;
    DistributorSyncThread(DistributorDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        boolean retailerSKUTableData = activity.dataSource.CheckIsDataAlreadyInDBorNot
                ("Retailer", "retailer_distributor_id",
                activity.distributorInfo.getDistributor_id());
        boolean distributerSKUTableData = activity.dataSource.CheckIsDataAlreadyInDBorNot
                ("RetailerSKU", "distributor_id",
                activity.distributorInfo.getDistributor_id());

        // With no Retailer rows for this distributor, the whole Retailer table and its time entry
        // are cleared before refetching.
        if(!retailerSKUTableData){
            activity.dataSource.deleteRetailerTable();
            activity.dataSource.deleteTimeTable("Retailer");
        }

        // The shared timeout flag is reset so it reflects only this fetch.
        DBManager.hasTimeoutError = false;
        // This lowers only this thread's priority, and only after the DB checks above have run.
        Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
        DBManagerKotlin.sharedInstance.fetchDistributorRetailers(activity,
                activity.distributorInfo.getDistributor_id(), activity.fetchHandler);
        // With a valid route cache, SKUs are fetched only when none are stored. Otherwise they are
        // fetched whenever the device is online.
        if (activity.isRouteCacheValid()) {
            if (!distributerSKUTableData && DBManager.isNetworkConnected(activity)) {
                DistributorDetailActivity.startSkuService(activity,
                        activity.distributorInfo.getDistributor_id());
            }
        } else {
            if (DBManager.isNetworkConnected(activity)) {
                DistributorDetailActivity.startSkuService(activity,
                        activity.distributorInfo.getDistributor_id());
            }
        }
    }
}
