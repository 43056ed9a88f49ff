package com.gz.vitalwires;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.gz.vitalwires.dao.Retailer;
import com.gz.vitalwires.utils.Utils;

import java.util.Objects;

class TopicsListLiveDistanceReceiver extends BroadcastReceiver {

    final TopicsListActivity activity;
    TopicsListLiveDistanceReceiver(TopicsListActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onReceive(Context context, Intent intent) {
        // Each broadcast starts its own thread. A non-numeric "LiveDistance" extra makes
        // Double.parseDouble throw, which ends that thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                Retailer retailer = TopicsListActivity.retailer;
                // Distance is shown only for a retailer whose is_location_locked is exactly the
                // string "1".
                if (retailer != null && Objects.equals(retailer.getIs_location_locked(), "1")) {
                    String liveDistance = intent.getStringExtra("LiveDistance");
                    String distance1 = "";
                    if (liveDistance != null) {
                        distance1 = Utils.getInstance().formatDistance(Double.parseDouble(liveDistance));
                    }
                    String finalDistance = distance1;
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // A missing extra leaves an empty string and the menu item is not
                            // touched. The text view may also not exist yet.
                            if (!finalDistance.isEmpty() && activity.distanceTextView != null) {
                                activity.distanceMenuItem.setVisible(true);
                                activity.distanceTextView.setText(finalDistance);
                            }
                        }
                    });
                }
            }
        }).start();
    }
}
