package com.gz.vitalwires;

import android.graphics.Bitmap;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.gz.vitalwires.dao.Retailer;

import unnamed.ListUtils;
import com.google.android.gms.maps.model.Marker;

/**
 * Runs on the UI thread. The map is checked again because it can be cleared between posting and
 * running.
 */
class MarkerAddRunnable implements Runnable {
    final MyScheduledListActivity activity;
    final LatLng location ;
    final Bitmap bitmap;
    final Retailer retailer;
    MarkerAddRunnable(MyScheduledListActivity activity, LatLng location, Bitmap bitmap, Retailer retailer) {
        this.activity = activity;
        this.location = location;
        this.bitmap =bitmap;
        this.retailer = retailer;
    }
    @Override
    public void run() {
        if (activity.googleMap != null) {
            Marker marker = activity.googleMap.addMarker(new MarkerOptions()
                    .position(location)
                    .icon(ListUtils.fromBitmap(bitmap)));
            if (marker != null) {
                // Only markers the map actually returned are recorded, keyed by retailer id.
                activity.markerMap.put(retailer.getId(), marker);
            }
        }
    }
}
