package com.gz.vitalwires;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;

import com.google.android.gms.maps.model.LatLng;
import com.gz.vitalwires.dao.Retailer;
import com.gz.vitalwires.utils.UtilsKotlin;

import java.util.Iterator;
import java.util.Objects;

/**
 * Builds a tinted icon for each retailer that has coordinates and posts each marker to the UI
 * thread. It always finishes with onMarkersLoaded on the UI thread.
 */
class MarkerLoaderRunnable implements Runnable {
    final MyScheduledListActivity activity;
    MarkerLoaderRunnable(MyScheduledListActivity activity) {
        this.activity = activity;
    }
    @Override
    public void run() {
        int processedCount = 0;
        MyScheduledListActivity myScheduledListActivity;
        for (Retailer retailer : activity.scheduleList) {
            // If the map is gone, the loop stops early but still reports completion once.
            if (activity.googleMap == null) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        activity.onMarkersLoaded();
                    }
                });
                return;
            }
            // Retailers with a null or empty coordinate are skipped and do not count toward the
            // pause.
            if (retailer.getLatitude() != null && !retailer.getLatitude().isEmpty() &&
                    retailer.getLongitude() != null && !retailer.getLongitude().isEmpty()) {
                myScheduledListActivity = activity;
                Objects.requireNonNull(myScheduledListActivity);
                LatLng location = new LatLng(Double.parseDouble(retailer.getLatitude()),
                        Double.parseDouble(retailer.getLongitude()));
                // Subtypes missing from productNames fall back to grey. Color.parseColor throws
                // IllegalArgumentException on a malformed colour string.
                String colorHex = AppController.productNames.getOrDefault(retailer.
                        getRetailer_subtype(), "#4F4F4F");
                int markerColor = Color.parseColor(colorHex);
                UtilsKotlin.Companion util = UtilsKotlin.Companion;
                Drawable drawable = util.getRetailerSubtypeIcon(
                        retailer.getRetailer_subtype(), false);

                if (drawable != null) {
                    // SRC_IN keeps the icon's shape and replaces its colour with the tint.
                    drawable.setTint(markerColor);
                    drawable.setTintMode(PorterDuff.Mode.SRC_IN);
                }
                // Rendered as a 24dp square bitmap.
                Bitmap icon = util.drawableToBitmap(drawable, util.dpToPx(24.0F), util.dpToPx(24.0F));
                myScheduledListActivity.runOnUiThread(new MarkerAddRunnable(
                        myScheduledListActivity, location, icon, retailer));
                // Pause briefly after every 500 markers to keep the UI thread responsive
                if (++processedCount == 500) {
                    // After every 500 posted markers this thread sleeps 200 ms, e.g. 1,200
                    // retailers give two pauses. The count resets even when the sleep is
                    // interrupted.
                    try {
                        Thread.sleep(200);
                        processedCount = 0;
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                        processedCount = 0;
                    }
                }
            }
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.onMarkersLoaded();
            }
        });
    }
}
