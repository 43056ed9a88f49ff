package com.gz.vitalwires;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.gz.vitalwires.utils.Utils;

import java.util.Objects;

/**
 * Shows the live distance to a location-locked retailer on the feedback screen.
 */
class SubmitFeedbackDistanceReceiver extends BroadcastReceiver {
    final SubmitFeedbackActivity activity;

    SubmitFeedbackDistanceReceiver(SubmitFeedbackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(final Context context, final Intent intent) {
        // A new thread is started for each broadcast; the views are updated only through
        // runOnUiThread.
        Thread t1 = new Thread(new Runnable() {
            @Override
            public void run() {
                final String distance;
                // activity.retailer is read twice here, so both reads must see the same retailer.
                if (activity.retailer != null && Objects.equals(activity.retailer.getIs_location_locked(), "1")) {
                    String distStr = intent.getStringExtra("LiveDistance");
                    if (distStr != null) {
                        distance = Utils.getInstance().formatDistance(Double.parseDouble(distStr));
                    } else {
                        // A missing "LiveDistance" becomes "" and leaves the views as they are.
                        distance = "";
                    }
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (!distance.isEmpty()) {
                                // The item becomes visible and gets its text only after the
                                // distance view has been created.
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
