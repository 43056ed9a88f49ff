package com.gz.vitalwires;

/**
 * Shows the progress dialog with the finalizing text. It touches views, so it must run on the UI
 * thread.
 */
class FinalizingRunnable implements Runnable {
   final RetailersViewActivity activity;

   FinalizingRunnable(RetailersViewActivity activity) {
      this.activity = activity;
   }

   public void run() {
      activity.showProgressDialogWithText(this.activity.getString(R.string.finalizing));
   }
}
