/*
 * Shows the progress bar with the standard loading text; as a Runnable it can be posted to the UI
 * thread from another thread.
 */
package com.gz.vitalwires;

import android.view.View;

class LogSalesLoadingRunnable implements Runnable {
  private final LogSales_CustomerActivity activity;

  LogSalesLoadingRunnable(LogSales_CustomerActivity logSales_customerActivity) {
    this.activity = logSales_customerActivity;
  }

  @Override
  public void run() {
    activity.progressBar.setVisibility(View.VISIBLE);
    activity.progressText.setText(activity.getResources().getString(R.string.dialog_message_loading));
  }
}
