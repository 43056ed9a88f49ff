package com.gz.vitalwires;

import com.gz.vitalwires.sqlite.MySQLiteHelper;
import com.gz.vitalwires.sqlite.SQLiteDataSource;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Filters retailers from SQLite on a background thread and stores the outcome in the activity's
 * filteredRetailers.
 */
class RetailerFilterThread extends Thread {
    final DistributorDetailActivity activity;

    final HashMap map;

    final ArrayList list;

    RetailerFilterThread(DistributorDetailActivity distributorDetailActivity, HashMap hashMap, ArrayList list) {
        this.activity = distributorDetailActivity;
        this.map = hashMap;
        this.list = list;
    }

    public void run() {
        android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND);
        this.activity.filteredRetailers = SQLiteDataSource.getInstance(new MySQLiteHelper(this.activity.getApplicationContext())).FilterAllRetailers(this.activity.handler, this.map, this.list, this.activity.loadError);
    }
}
