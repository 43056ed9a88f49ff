package com.gz.vitalwires;

import com.gz.vitalwires.db.DBManager;

class TakeStockSkuCategoryTask implements Runnable {
    private final TakeStock_Promoter promoter;

    TakeStockSkuCategoryTask(TakeStock_Promoter promoter) {
        this.promoter = promoter;
    }

    public void run() {
        // Background priority, so this SKU category load yields to UI work.
        android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND);
        DBManager.getSKUCategoryList(promoter, null);
    }
}
