package com.gz.vitalwires;

import android.content.Intent;
import android.os.Process;

import com.gz.vitalwires.db.DBManager;
import com.gz.vitalwires.db.DBManagerKotlin;
import com.gz.vitalwires.service.RetailerSKUService;
import com.gz.vitalwires.sqlite.DataStoreManager;
import com.gz.vitalwires.sqlite.MySQLiteHelper;
import com.gz.vitalwires.sqlite.SQLiteDataSource;
import com.gz.vitalwires.utils.Utils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Objects;

import unnamed.ObservableHub;
import unnamed.PreferenceKeys;

/**
 * Loads SKUs for the log-sales product list. The mode set by AppController decides how.
 */
class LogSalesSyncThread extends Thread {
    final LogSales_ProductListActivity activity;

    LogSalesSyncThread(LogSales_ProductListActivity logSales_ProductListActivity) {
        super();
        this.activity = logSales_ProductListActivity;
    }

    @Override
    public void run() {
        boolean skuServiceStarted = false;
        Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
        // In modes 1 and 2 a first run only registers the activity as an observer. It does not
        // fetch.
        if (AppController.getAppMode().equals("1")) {
            if (AppController.getInstance().isFirstRun) {
                ObservableHub.getInstance().addObserver(this.activity);
            } else {
                DBManagerKotlin.Companion.getSkuList(this.activity, null, null, this.activity.progressText, false, 0);
            }
        } else if (AppController.getAppMode().equals("2")) {
            if (AppController.getInstance().isFirstRun) {
                ObservableHub.getInstance().addObserver(this.activity);
            } else {
                // Mode 2 filters by distributor ids. Mode 1 passes no filter.
                String distributorIdSqlList = Utils.getInstance().getDistributorIdSqlList(this.activity.retailer);
                DBManagerKotlin.Companion companion = DBManagerKotlin.Companion;
                LogSales_ProductListActivity logSales_ProductListActivity = this.activity;
                // "()" is an empty id list, so the retailer's own distributor_id is used instead.
                if ("()".equals(distributorIdSqlList)) {
                    distributorIdSqlList = logSales_ProductListActivity.retailer.distributor_id;
                }
                companion.getSkuList(logSales_ProductListActivity, distributorIdSqlList, null, logSales_ProductListActivity.progressText, false, 0);
            }
        } else if (AppController.getAppMode().equalsIgnoreCase("4") || AppController.getAppMode().equalsIgnoreCase("5")) {
            // Modes 4 and 5 keep a daily sync time. They also refetch when the retailer's SKUs are
            // not cached.
            boolean dailySyncStarted;
            SQLiteDataSource instance = SQLiteDataSource.getInstance(new MySQLiteHelper(this.activity.getApplicationContext()));
            LogSales_ProductListActivity owner = this.activity;
            Objects.requireNonNull(owner);
            DataStoreManager manager = DataStoreManager.Companion.getInstance(owner, "PreferencesBeatRoute");
            Calendar now = Calendar.getInstance();
            // The default is now, so on first use isSameDay holds and no daily sync starts.
            long lastSyncTime = manager.getLong(PreferenceKeys.skuDistListDate1Key, now.getTimeInMillis());
            Calendar lastSyncCalendar = Calendar.getInstance();
            lastSyncCalendar.setTimeInMillis(lastSyncTime);
            // The time is stored before the sync outcome is known. An offline attempt still counts
            // as today's.
            manager.putLong(PreferenceKeys.skuDistListDate1Key, now.getTimeInMillis());
            // The SKU list is refreshed from the server at most once per day
            if (DBManager.isSameDay(lastSyncTime)) {
                dailySyncStarted = false;
            } else if (DBManager.isNetworkConnected(this.activity)) {
                Intent intent = new Intent(this.activity, RetailerSKUService.class);
                ArrayList arrayList = new ArrayList();
                arrayList.add(this.activity.retailer);
                intent.putExtra("retailer_list", arrayList);
                intent.putExtra("distributor_list", Utils.getInstance().getDistributorIds(arrayList, true));
                this.activity.startService(intent);
                dailySyncStarted = true;
            } else {
                // Offline, an empty runnable is posted and no message is shown.
                this.activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                    }
                });
                dailySyncStarted = false;
            }
            // This check runs whether or not the daily sync started.
            if (!instance.CheckIsDataAlreadyInDBorNot("RetailerSKU", "distributor_id", this.activity.retailer.getDistributor_id())) {
                if (DBManager.isNetworkConnected(this.activity)) {
                    Intent intent2 = new Intent(this.activity, RetailerSKUService.class);
                    ArrayList arrayList2 = new ArrayList();
                    arrayList2.add(this.activity.retailer);
                    intent2.putExtra("retailer_list", arrayList2);
                    intent2.putExtra("distributor_list", Utils.getInstance().getDistributorIds(arrayList2, true));
                    this.activity.startService(intent2);
                    skuServiceStarted = true;
                } else {
                    this.activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                        }
                    });
                }
            }
            // Without a running sync service the products are loaded right away
            if (!(skuServiceStarted || dailySyncStarted)) {
                this.activity.loadSkusFromDb();
            }
        }
    }
}
