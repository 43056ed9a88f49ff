package com.gz.vitalwires;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.gz.vitalwires.dao.Retailer;
import com.gz.vitalwires.utils.Utils;

import java.util.Objects;

class LiveDistanceReceiver extends BroadcastReceiver {
    private final logsales_Promoter promoter;
    LiveDistanceReceiver(final logsales_Promoter promoter) {
        this.promoter = promoter;
    }

    @Override
    public void onReceive(final Context context, final Intent intent) {
        // The parse runs off the main thread, and view changes are posted back through
        // runOnUiThread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                Retailer retailer = promoter.retailer;
                // Only retailers whose location is locked ("1") show a live distance. A null
                // retailer skips everything.
                if (retailer != null && Objects.equals(retailer.getIs_location_locked(), "1")) {
                    String distanceString = intent.getStringExtra("LiveDistance");
                    // A missing extra gives "", which leaves the menu unchanged. A non-numeric
                    // extra throws NumberFormatException on this worker thread.
                    final String liveDistance = distanceString != null ?
                            Utils.getInstance()
                                    .formatDistance(Double.parseDouble(distanceString)) : "";
                    promoter.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Before the distance view exists, nothing is shown.
                            if (!liveDistance.isEmpty() && promoter.distanceText != null) {
                                promoter.distanceMenuItem.setVisible(true);
                                promoter.distanceText.setText(liveDistance);
                            }
                        }
                    });
                }
            }
        }).start();
   }
}
