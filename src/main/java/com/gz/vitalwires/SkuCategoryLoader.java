package com.gz.vitalwires;

import android.os.Process;

import com.gz.vitalwires.db.DBManager;

class SkuCategoryLoader implements Runnable {

    final logsales_Promoter promoter;

    SkuCategoryLoader(logsales_Promoter promoter) {
        this.promoter = promoter;
    }

    @Override
    public void run() {
        // Sets background priority on the thread running this load, so it yields to the UI thread.
        Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
        DBManager.getSKUCategoryList(promoter,null);
    }
}
