package com.gz.vitalwires;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.gz.vitalwires.utils.Utils;

import java.util.Objects;

/**
 * Shows the live distance from the broadcast in the toolbar, but only while the retailer's
 * location is locked ("1").
 */
class TakeStockConfirmLiveDistanceReceiver extends BroadcastReceiver {
    final TakeStock_ConfirmActivity activity;

    TakeStockConfirmLiveDistanceReceiver(TakeStock_ConfirmActivity activity){
        this.activity = activity;
    }

    @Override
    public void onReceive(final Context context, final Intent intent) {
        // A new thread is started for each broadcast; view updates are posted back to the UI
        // thread below.
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                if (activity.retailer != null && Objects.equals(activity.retailer.getIs_location_locked(), "1")) {
                    final String distance = intent.getStringExtra("LiveDistance");
                    String finalDistance = "";
                    // Without the LiveDistance extra the text stays empty and the menu item is
                    // left as it is.
                    if (distance != null) {
                        finalDistance = Utils.getInstance().formatDistance(Double.parseDouble(distance));
                    }
                    final String finalDistance1 = finalDistance;
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (!finalDistance1.isEmpty()) {
                                if (activity.distanceText != null) {
                                    activity.distanceMenuItem.setVisible(true);
                                    activity.distanceText.setText(finalDistance1);
                                }
                            }
                        }
                    });
                }
            }
        });
        thread.start();
    }
}
