package com.gz.vitalwires;

import com.gz.vitalwires.db.DBManager;

class SkuCategoryLoader2 implements Runnable {
   final ProcessReturnActivity activity;

   SkuCategoryLoader2(ProcessReturnActivity activity) {
      this.activity = activity;
   }

   public void run() {
      // Priority 10 is THREAD_PRIORITY_BACKGROUND, so the SKU category query yields to the UI
      // thread.
      android.os.Process.setThreadPriority(10);
      DBManager.getSKUCategoryList(activity, null);
   }
}
