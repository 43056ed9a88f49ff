package com.gz.vitalwires;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.gz.vitalwires.utils.Utils;

import java.util.Objects;

/**
 * Shows the live distance in OrderSummaryViewTypeActivity's menu when a "LiveDistance" broadcast
 * arrives.
 */
class OrderSummaryLiveDistanceReceiver extends BroadcastReceiver {

    final OrderSummaryViewTypeActivity activity;

    OrderSummaryLiveDistanceReceiver(OrderSummaryViewTypeActivity orderSummaryViewTypeActivity) {
        super();
        this.activity = orderSummaryViewTypeActivity;
    }

    @Override
    public void onReceive(Context context, final Intent intent) {

        // Each broadcast starts its own thread. Views are only touched through runOnUiThread.
        Thread thr = new Thread(new Runnable() {
            public void run() {

                // Distance is shown only for a retailer whose location-lock flag is "1".
                if (activity.retailer == null || !Objects.equals(activity.retailer.getIs_location_locked(), "1"))
                    return;
                final String formatted;
                String dist = intent.getStringExtra("LiveDistance");
                if (dist != null) {
                    // The extra must be a numeric string, or parseDouble throws.
                    formatted = Utils.getInstance().formatDistance(Double.parseDouble(dist));
                } else {
                    formatted = "";
                }

                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        // A missing extra gives empty text, which leaves the menu item and its
                        // text unchanged.
                        if (!formatted.isEmpty() && activity.distanceText != null) {
                            activity.distanceMenuItem.setVisible(true);
                            activity.distanceText.setText(formatted);
                        }
                    }
                });
            }
        });
        thr.start();
    }
}
