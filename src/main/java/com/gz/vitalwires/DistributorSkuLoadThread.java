package com.gz.vitalwires;

import android.content.Intent;
import android.os.Looper;
import android.os.Message;

import com.gz.vitalwires.dao.Product;
import com.gz.vitalwires.db.DBManager;
import com.gz.vitalwires.db.DBManagerKotlin;
import com.gz.vitalwires.distributor.Distributor;
import com.gz.vitalwires.service.DistributorSKUService;
import com.gz.vitalwires.sqlite.DataStoreManager;
import com.gz.vitalwires.sqlite.MySQLiteHelper;
import com.gz.vitalwires.sqlite.SQLiteDataSource;

import java.util.ArrayList;

import unnamed.AppSession;
import unnamed.ObservableHub;
import unnamed.PreferenceKeys;

/**
 * Loads the distributor's SKUs for the take-order list off the UI thread, the way
 * FeedbackProductList_Distributor loads its list. Roles "4" and "5" read the local DistributorSKU
 * table, after starting DistributorSKUService once a day or when the table has no rows for this
 * distributor. Other roles load through DBManagerKotlin; on the first run they wait for the SKU
 * service instead, and update() loads once it reports it has stopped. Either way the products
 * arrive in notifyData.
 */
class DistributorSkuLoadThread extends Thread {

    final ProductListView_Distributor activity;

    DistributorSkuLoadThread(ProductListView_Distributor activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void run() {
        android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND);
        if (Looper.myLooper() == null) {
            Looper.prepare();
        }

        String role = AppController.getUserRole();
        if (role.equals("4") || role.equals("5")) {
            SQLiteDataSource dataSource = SQLiteDataSource.getInstance(new MySQLiteHelper(activity.getApplicationContext()));
            DataStoreManager dataStoreManager = DataStoreManager.Companion.getInstance(activity, "PreferencesBeatRoute");
            // The time is stored before the fetch starts, so an offline attempt still counts for
            // today.
            long lastFetched = dataStoreManager.getLong(PreferenceKeys.skuDistListDate1Key, 0L);
            dataStoreManager.putLong(PreferenceKeys.skuDistListDate1Key, System.currentTimeMillis());

            if (!DBManager.isSameDay(lastFetched)) {
                startSkuService();
            }
            waitForSkuService();
            // A fetch also starts when the table has no rows for this distributor.
            if (!dataSource.CheckIsDataAlreadyInDBorNot("DistributorSKU", "distributor_id", activity.distributor.getId())) {
                startSkuService();
            }
            try {
                // Gives the service a second to set isLoading before the wait below.
                sleep(1000L);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            waitForSkuService();

            ArrayList<Product> products = dataSource.fetchDSKU(activity.distributor.getId());
            activity.notifyData(products);
        } else if (AppController.getInstance().isFirstRun) {
            ObservableHub.getInstance().addObserver(activity);
        } else {
            DBManagerKotlin.Companion.loadProducts(activity, activity.distributor.getId(), null, null, false, 0);
        }
    }

    /** Offline, the progress dialog closes and the price-list toast is shown instead. */
    private void startSkuService() {
        if (DBManager.isNetworkConnected(activity)) {
            Intent intent = new Intent(activity, DistributorSKUService.class);
            ArrayList<Distributor> distributors = new ArrayList<>();
            distributors.add(activity.distributor);
            intent.putExtra("distributor_list", distributors);
            AppSession.getInstance().isLoaded = false;
            activity.startService(intent);
        } else {
            activity.hideProgressDialog();
            Message message = Message.obtain();
            message.obj = activity.getString(R.string.not_able_to_load_price_list);
            activity.mHandler.sendMessage(message);
        }
    }

    private void waitForSkuService() {
        while (AppSession.getInstance().isLoading) {
            try {
                sleep(200L);
            } catch (InterruptedException e) {
                return;
            }
        }
    }
}
