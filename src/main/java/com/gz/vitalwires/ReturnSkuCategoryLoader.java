package com.gz.vitalwires;

import com.gz.vitalwires.db.DBManager;

class ReturnSkuCategoryLoader implements Runnable {
   final ProcessReturnActivity activity;

   ReturnSkuCategoryLoader(ProcessReturnActivity activity) {
      this.activity = activity;
   }

   public void run() {
      // Background priority, so the SKU category query yields to the UI
      // thread.
      android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND);
      DBManager.getSKUCategoryList(activity, null);
   }
}
