package com.gz.vitalwires;

import android.view.View;

class ShowBottomRunnable implements Runnable {
   final LogSales_CustomerActivity activity;

   ShowBottomRunnable(LogSales_CustomerActivity activity) {
      this.activity = activity;
   }

   /**
    * Shows refreshView and hides relBottom; the progress bar is left unchanged.
    */
   public void run() {
      activity.refreshView.setVisibility(View.VISIBLE);
      activity.hideVisibility(new int[]{R.id.relBottom});
   }
}
