package com.gz.vitalwires;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.gz.vitalwires.dao.Retailer;
import com.gz.vitalwires.utils.Utils;

import java.util.Objects;

/**
 * Shows the live distance to a location-locked retailer from a "LiveDistance" broadcast.
 */
class RunningCampaignsDistanceReceiver extends BroadcastReceiver {
    final RunningCampaignsActivity activity;

    RunningCampaignsDistanceReceiver(RunningCampaignsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(final Context context, final Intent intent) {
        // Formatting runs on a new thread, and only the view update goes back to the UI thread.
        Thread t1 = new Thread(new Runnable() {
            @Override
            public void run() {
                final String distance;
                Retailer retailer = activity.retailer;
                // Only retailers whose is_location_locked is "1" show a distance; Objects.equals
                // also handles a null flag.
                if (retailer != null && Objects.equals(retailer.getIs_location_locked(), "1")) {
                    String distStr = intent.getStringExtra("LiveDistance");
                    if (distStr != null) {
                        distance = Utils.getInstance().formatDistance(Double.parseDouble(distStr));
                    } else {
                        // A missing extra becomes "", which leaves the menu item unchanged.
                        distance = "";
                    }
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (!distance.isEmpty()) {
                                // The menu item is shown only once the distance view exists, so
                                // early broadcasts are dropped.
                                if (activity.distanceView != null) {
                                    activity.distanceMenuItem.setVisible(true);
                                    activity.distanceView.setText(distance);
                                }
                            }
                        }
                    });
                }
            }
        });
        t1.start();
    }
}
