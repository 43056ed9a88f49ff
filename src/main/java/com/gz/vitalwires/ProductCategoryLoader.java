package com.gz.vitalwires;

import com.gz.vitalwires.db.DBManager;

class ProductCategoryLoader implements Runnable {
    final LogSales_ProductListActivity activity;

    ProductCategoryLoader(LogSales_ProductListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // The priority applies to the calling thread, so run this
        // on a worker thread.
        android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND);
        DBManager.getSKUCategoryList(activity, null);
    }
}
