package com.gz.vitalwires;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.gz.vitalwires.utils.Utils;

import java.util.Objects;

class LogSalesConfirmLiveDistanceReceiver extends BroadcastReceiver {

    final LogSales_ConfirmActivity activity;

    LogSalesConfirmLiveDistanceReceiver(LogSales_ConfirmActivity activity){
        super();
        this.activity = activity;
    }

    @Override
    public void onReceive(final Context context, final Intent intent) {
        // Each broadcast starts a new thread; changes to views are posted back to the UI thread.
        new Thread(new Runnable() {
            @Override
            public void run() {


                String formattedDistance = "";
                if (activity.retailer != null) {
                    // The distance is shown only for retailers whose location is locked ("1").
                    if (Objects.equals(activity.retailer.getIs_location_locked(), "1")) {
                        String distance = intent.getStringExtra("LiveDistance");
                        if (distance != null) {
                            // A non-numeric extra throws NumberFormatException on the worker
                            // thread.
                            formattedDistance = Utils.getInstance().formatDistance(Double.parseDouble(distance));

                        }
                        final String finalFormattedDistance = formattedDistance;
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // An empty string means no distance. Nothing is shown then, or
                                // when distanceText is null.
                                if ((!finalFormattedDistance.isEmpty()) && (activity.distanceText!=null)) {
                                    activity.distanceMenuItem.setVisible(true);
                                    activity.distanceText.setText(finalFormattedDistance);
                                }
                            }
                        });
                    }
                }

            }
        }).start();
    }
}
