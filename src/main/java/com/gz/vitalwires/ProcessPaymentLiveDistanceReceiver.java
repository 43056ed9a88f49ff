package com.gz.vitalwires;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.gz.vitalwires.utils.Utils;

import java.util.Objects;

/**
 * Shows the live distance on the payment screen, but only for a retailer whose location is locked.
 */
class ProcessPaymentLiveDistanceReceiver extends BroadcastReceiver {
    private final ProcessPaymentActivity activity;

    ProcessPaymentLiveDistanceReceiver(ProcessPaymentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, final Intent intent) {
        // The work runs on a new thread, and the view changes are posted back through
        // runOnUiThread.
        new Thread(new Runnable() {
            public void run() {
                // Only the exact string "1" counts as locked; null or any other value shows
                // nothing.
                if (activity.retailer != null && Objects.equals(activity.retailer.getIs_location_locked(), "1")) {
                    final String distance;
                    String send_distance = intent.getStringExtra("LiveDistance");
                    if (send_distance != null) {
                        distance = Utils.getInstance().formatDistance(Double.parseDouble(send_distance));
                    } else {
                        distance = "";
                    }
                    activity.runOnUiThread(new Runnable() {
                        public void run() {
                            // A missing extra gives an empty string, which leaves the menu item
                            // untouched.
                            if (!distance.isEmpty() && activity.distanceText != null) {
                                activity.distanceMenuItem.setVisible(true);
                                activity.distanceText.setText(distance);
                            }
                        }
                    });
                }
            }
        }).start();
    }
}
