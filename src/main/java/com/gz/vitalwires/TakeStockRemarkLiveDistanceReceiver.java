package com.gz.vitalwires;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.gz.vitalwires.utils.Utils;

import java.util.Objects;

/**
 * Shows the broadcast live distance, but only for retailers whose is_location_locked is "1".
 */
class TakeStockRemarkLiveDistanceReceiver extends BroadcastReceiver {
    final TakeStockRemarkActivity activity;

    TakeStockRemarkLiveDistanceReceiver(TakeStockRemarkActivity takeStockRemarkActivity) {
        this.activity = takeStockRemarkActivity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Each broadcast starts a new thread. View updates go back through runOnUiThread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (activity.retailer != null && Objects.equals(activity.retailer.getIs_location_locked(), "1")) {
                    final String distance = intent.getStringExtra("LiveDistance");
                    // A missing extra gives "", which leaves distanceMenuItem hidden. Non-numeric
                    // text makes parseDouble throw.
                    final String formattedDistance = distance != null ? Utils.getInstance().formatDistance(Double.parseDouble(distance)) : "";
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (!formattedDistance.isEmpty() && activity.distanceText != null) {
                                activity.distanceMenuItem.setVisible(true);
                                activity.distanceText.setText(formattedDistance);
                            }
                        }
                    });
                }
            }
        }).start();
    }
}
