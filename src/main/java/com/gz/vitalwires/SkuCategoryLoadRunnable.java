package com.gz.vitalwires;

import android.os.Process;

import com.gz.vitalwires.db.DBManager;

/** Worker that loads the SKU category list. */
class SkuCategoryLoadRunnable implements Runnable {
    @Override
    public void run() {
        // 10 equals THREAD_PRIORITY_BACKGROUND, so this load yields to the UI thread.
        Process.setThreadPriority(10);
        DBManager.getSKUCategoryList(activity, null);
    }

    SkuCategoryLoadRunnable(TakeStock_ProductListActivity activity) {
        this.activity = activity;
    }
    final TakeStock_ProductListActivity activity;
}
