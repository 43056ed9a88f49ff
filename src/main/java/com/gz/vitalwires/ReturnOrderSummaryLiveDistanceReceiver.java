package com.gz.vitalwires;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.gz.vitalwires.utils.Utils;

import java.util.Objects;

/**
 * Shows the live distance in the toolbar, but only while the retailer's location is locked (flag
 * "1").
 */
class ReturnOrderSummaryLiveDistanceReceiver extends BroadcastReceiver {

    final ProcessReturnOrderSummaryActivity activity;

    ReturnOrderSummaryLiveDistanceReceiver(ProcessReturnOrderSummaryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, final Intent intent) {
        new Thread(new Runnable() {


            @Override
            public void run() {
                if (ProcessReturnOrderSummaryActivity.retailer != null
                        && Objects.equals(ProcessReturnOrderSummaryActivity.retailer.getIs_location_locked(), "1")) {
                    final String distance;
                    final String display;
                    String dist = intent.getStringExtra("LiveDistance");
                    // The extra is parsed as metres. A missing extra leaves display empty, and an
                    // empty display changes nothing on screen.
                    if (dist != null) {
                        double dist_meter = Double.parseDouble(dist);
                        Utils utils = Utils.getInstance();
                        distance = utils.formatDistance(dist_meter);
                    } else
                        distance = null;
                    display = distance == null ? "" : distance;
                    // Views may only be touched on the main thread, so the update is posted back
                    // to it.
                    activity.runOnUiThread(new Runnable() {

                        @Override
                        public void run() {
                            // distanceView stays null until the options menu is built.
                            if (!display.isEmpty() && activity.distanceView != null) {
                                activity.distanceMenuItem.setVisible(true);
                                activity.distanceView.setText(display);
                            }
                        }
                    });
                }
            }
        }).start();

    }
}
