package com.gz.vitalwires;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.gz.vitalwires.utils.Utils;

import java.util.Objects;

/**
 * Shows the live distance to a location-locked retailer in the menu of the return screen.
 */
class ProcessReturnLiveDistanceReceiver extends BroadcastReceiver {
   final ProcessReturnActivity activity;

   ProcessReturnLiveDistanceReceiver(ProcessReturnActivity activity) {
      this.activity = activity;
   }

   public void onReceive(final Context context, final Intent intent) {
      (new Thread(new Runnable() {
         // Each broadcast starts its own thread, and view changes are posted back with
         // runOnUiThread.
         public void run() {
            // Only retailers whose is_location_locked is "1" show a distance; Objects.equals also
            // handles a null flag.
            if (ProcessReturnLiveDistanceReceiver.this.activity.retailer != null &&
                    Objects.equals(ProcessReturnLiveDistanceReceiver.this.activity.retailer.getIs_location_locked(), "1")) {
               final String distanceLiveStr = intent.getStringExtra("LiveDistance");
               // A missing "LiveDistance" extra gives "", which the UI step skips. A non-numeric
               // value makes parseDouble throw on the worker thread.
               String distance = distanceLiveStr != null ? Utils.getInstance().formatDistance(Double.parseDouble(distanceLiveStr)) : "";
               ProcessReturnLiveDistanceReceiver.this.activity.runOnUiThread(new Runnable() {
                  public void run() {
                     // An empty distance or a null distanceText leaves the menu item and its text
                     // as they were.
                     if (!distance.isEmpty() && ProcessReturnLiveDistanceReceiver.this.activity.distanceText != null) {
                        ProcessReturnLiveDistanceReceiver.this.activity.distanceMenuItem.setVisible(true);
                        ProcessReturnLiveDistanceReceiver.this.activity.distanceText.setText(distance);
                     }

                  }
               });
            }

         }
      })).start();
   }
}
