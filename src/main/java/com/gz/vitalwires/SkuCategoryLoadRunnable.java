package com.gz.vitalwires;

import android.os.Process;

import com.gz.vitalwires.db.DBManager;

/** Worker that loads the SKU category list. */
class SkuCategoryLoadRunnable implements Runnable {
    @Override
    public void run() {
        // Background priority, so this load yields to the UI thread.
        Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
        DBManager.getSKUCategoryList(activity, null);
    }

    SkuCategoryLoadRunnable(TakeStock_ProductListActivity activity) {
        this.activity = activity;
    }
    final TakeStock_ProductListActivity activity;
}
