package com.gz.vitalwires;

import android.os.Process;

import com.gz.vitalwires.sqlite.SQLiteDataSource;

import java.util.ArrayList;

/**
 * Rebuilds the filtered retailer list in the background. Results are reported through the
 * activity's filterHandler.
 */
class RetailerFilterRunnable implements Runnable {

    final SearchDistributorStateActivity activity;
    final ArrayList list;

    RetailerFilterRunnable(SearchDistributorStateActivity activity, ArrayList fullList) {
        this.activity = activity;
        this.list = fullList;
    }

    @Override
    public void run() {

        Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
        // Overwrites the shared static retailerList with the stored recent-search data.
        SearchDistributorStateActivity.retailerList = activity.dataSource.getRecentSearchData(null);
        if (SearchDistributorStateActivity.retailerList.size() == 0) {
            activity.dataSource.createFilteredRetailerList(list, activity.filterHandler, activity.totalCount);
        } else {
            // Old recent-search data is deleted only if some exists. Both branches then rebuild
            // from the full list.
            activity.dataSource.deleteRecentSearchData();
            activity.dataSource.createFilteredRetailerList(list, activity.filterHandler, activity.totalCount);
        }
    }
}
