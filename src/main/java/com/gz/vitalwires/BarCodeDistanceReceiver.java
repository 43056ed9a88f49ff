package com.gz.vitalwires;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.gz.vitalwires.utils.Utils;

/**
 * Shows the live distance from a broadcast in the scan screen's menu.
 */
class BarCodeDistanceReceiver extends BroadcastReceiver {
    final BarCodeScanActivity scanActivity;

    BarCodeDistanceReceiver(BarCodeScanActivity barCodeScanActivity) {
        this.scanActivity = barCodeScanActivity;
    }

    @Override
    public void onReceive(final Context context, final Intent intent) {
        new Thread(
                new Runnable() {
                    @Override
                    public void run() {
                        // LiveDistance must be a numeric string when present. A missing extra
                        // yields "" and leaves the UI unchanged.
                        String distance = intent.getStringExtra("LiveDistance");
                        final String liveDistance = distance != null
                                ? Utils.getInstance().formatDistance(Double.parseDouble(distance))
                                : "";
                        // Parsing happens on the new thread, and view changes go back to the UI
                        // thread.
                        scanActivity.runOnUiThread(
                                new Runnable() {
                                    @Override
                                    public void run() {
                                        if (!liveDistance.isEmpty() && scanActivity.distanceText != null) {
                                            scanActivity.distanceMenuItem.setVisible(true);
                                            scanActivity.distanceText.setText(liveDistance);
                                        }
                                    }
                                });
                    }
                }).start();
    }
}
