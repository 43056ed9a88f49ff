/*
 * Shows the live distance to the selected customer in the toolbar menu each time a broadcast
 * carries it, but only for customers whose location is locked ("1"). Each broadcast starts a
 * worker thread that reads and formats the "LiveDistance" extra, then posts the view changes to
 * the UI thread.
 */
package com.gz.vitalwires;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.gz.vitalwires.dao.Retailer;
import com.gz.vitalwires.utils.Utils;

import java.util.Objects;

class LogSalesCustomerLiveDistanceReceiver extends BroadcastReceiver {
  private final LogSales_CustomerActivity activity;

  LogSalesCustomerLiveDistanceReceiver(LogSales_CustomerActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onReceive(Context context, Intent intent) {
    new Thread(new Runnable() {
      @Override
      public void run() {
        String liveDistanceWithLat = "";
        // Read once into a local, so the lock check and the update use the same customer even if
        // selectedRetailer changes meanwhile.
        Retailer selectedRetailer=activity.selectedRetailer;
        if (selectedRetailer!=null && Objects.equals(selectedRetailer.getIs_location_locked(), "1")) {
          String distance = intent.getStringExtra("LiveDistance");
          // A missing extra leaves the text empty, and then nothing is shown.
          if(distance!=null) {
            liveDistanceWithLat = Utils.getInstance().formatDistance(Double.parseDouble(distance));
          }

          final String finalLiveDistanceWithLat = liveDistanceWithLat;
          activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
              if (!finalLiveDistanceWithLat.isEmpty() && activity.distanceText != null) {
                activity.distanceMenuItem.setVisible(true);
                activity.distanceText.setText(finalLiveDistanceWithLat);
              }

            }
          });
        }
      }
    }).start();
  }
}
