package com.gz.vitalwires;

import android.view.View;

class ShowBottomAndHideRunnable implements Runnable {
   final LogSales_CustomerActivity activity;

   ShowBottomAndHideRunnable(LogSales_CustomerActivity activity) {
      this.activity = activity;
   }

   /**
    * Same as ShowBottomRunnable, but also hides the progress bar.
    */
   public void run() {
      activity.refreshView.setVisibility(View.VISIBLE);
      activity.hideVisibility(new int[]{R.id.relBottom});
      activity.progressBar.setVisibility(View.GONE);
   }
}
