package com.gz.vitalwires;

import com.gz.vitalwires.db.DBManagerKotlin;

class DbLoadRunnable implements Runnable {
   final RetailersViewActivity activity;
   final String key;

   DbLoadRunnable(RetailersViewActivity activity, String key) {
      this.activity = activity;
      this.key = key;
   }

   public void run() {
      // Background priority keeps the combined list query from competing with the UI thread.
      android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND);
      DBManagerKotlin.Companion companion = DBManagerKotlin.Companion;
      // The returned job is tracked so jobCancelObserver can cancel it; results arrive through
      // messageHandler.
      kotlinx.coroutines.Job job = companion.getScheduleRetailerCombinedList(this.activity, this.key, this.activity.messageHandler, false, 1, null, "", "", "", false);
      this.activity.jobCancelObserver.addJob(job);
   }
}
