/*
 * Finishes a stock summary fetch. It hides the add-stock layout when stock pickup is not available
 * and hides the progress bar. It then shows either a network failure toast or the server's error
 * message, closing the activity in the latter case.
 */
package com.gz.vitalwires;

import android.text.TextUtils;
import android.view.View;

import com.gz.vitalwires.db.DBManager;
import com.gz.vitalwires.utils.Utils;

class StockSummaryFetchTask implements Runnable {
  private final ViewStockSummaryActivity activity;

  StockSummaryFetchTask(ViewStockSummaryActivity activity) {
    this.activity = activity;
  }

  @Override
  public void run() {

    activity.runOnUiThread(new Runnable() {
      @Override
      public void run() {
        if(!activity.dm.checkStockPickupAvailability()){
        
          View view=activity.findViewById(R.id.addstock_layout);
          
          view.setVisibility(View.GONE);
      }
        
      }

    });
    activity.progressBar.setVisibility(View.GONE);
    if (DBManager.isExceptionOnNetworkFetching()) {
        Utils.getInstance().showShortToast(activity.getApplicationContext(),
            activity.getString(R.string.failed_to_fetch_detail));
    } else {
        // The error message is checked only when the network fetch itself did not fail; an empty
        // message leaves the activity open.
        if (!TextUtils.isEmpty(activity.stock.getErrorMessage())) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    activity.showToast(activity.stock.getErrorMessage());
                }
            });
            activity.finish();
        
    }
  }
}}
