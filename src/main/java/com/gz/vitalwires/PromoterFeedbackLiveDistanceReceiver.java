package com.gz.vitalwires;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.gz.vitalwires.utils.Utils;

import java.util.Objects;

/**
 * Shows the live distance from broadcasts, but only for a retailer whose location is locked.
 */
class PromoterFeedbackLiveDistanceReceiver extends BroadcastReceiver {
    final SubmitFeedback_Promoter promoter;

    PromoterFeedbackLiveDistanceReceiver(SubmitFeedback_Promoter promoter) {
        this.promoter = promoter;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Parsing runs on a new thread; the view update is posted back to the UI thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (promoter.retailer == null || !Objects.equals(promoter.retailer.getIs_location_locked(), "1")) {
                    return;
                }
                final String distance = intent.getStringExtra("LiveDistance");
                // A missing extra yields "", which leaves the views untouched. A present extra
                // must parse as a double.
                final String distanceStr = (distance != null) ? Utils.getInstance().formatDistance(Double.parseDouble(distance)) : "";
                promoter.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (!distanceStr.isEmpty() && promoter.distanceView != null) {
                            promoter.distanceMenuItem.setVisible(true);
                            promoter.distanceView.setText(distanceStr);
                        }
                    }
                });
            }
        }).start();
    }
}
