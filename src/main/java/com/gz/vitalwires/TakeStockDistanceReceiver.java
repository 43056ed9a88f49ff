package com.gz.vitalwires;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.gz.vitalwires.utils.Utils;

import java.util.Objects;

/**
 * Works like the scan screen's distance receiver, but only for a retailer whose location lock flag
 * is exactly "1".
 */
class TakeStockDistanceReceiver extends BroadcastReceiver {
    final TakeStock_ProductListActivity activity;

    TakeStockDistanceReceiver(TakeStock_ProductListActivity takeStock_ProductListActivity) {
        this.activity = takeStock_ProductListActivity;
    }

    @Override
    public void onReceive(final Context context, final Intent intent) {
        new Thread(
                new Runnable() {
                    @Override
                    public void run() {
                        // Objects.equals keeps a null flag from throwing, and any value other than
                        // "1" ignores the broadcast.
                        if (activity.retailer != null
                                && Objects.equals(activity.retailer.getIs_location_locked(), "1")) {
                            // LiveDistance must be numeric when present. A missing extra yields ""
                            // and no UI change.
                            String distance = intent.getStringExtra("LiveDistance");
                            final String liveDistance = distance != null
                                    ? Utils.getInstance().formatDistance(Double.parseDouble(distance))
                                    : "";
                            // Views are only touched on the UI thread.
                            activity.runOnUiThread(
                                    new Runnable() {
                                        @Override
                                        public void run() {
                                            if (!liveDistance.isEmpty() && activity.distanceText != null) {
                                                activity.distanceMenuItem.setVisible(true);
                                                activity.distanceText.setText(liveDistance);
                                            }
                                        }
                                    });
                        }
                    }
                }).start();
    }
}
