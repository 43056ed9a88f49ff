package com.gz.vitalwires;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.gz.vitalwires.utils.Utils;

import java.util.Objects;

/**
 * Shows the live distance in the menu, only for retailers whose location is locked ("1").
 */
class LogSalesProductListLiveDistanceReceiver extends BroadcastReceiver {
    final LogSales_ProductListActivity activity;

    LogSalesProductListLiveDistanceReceiver(LogSales_ProductListActivity logSales_ProductListActivity) {
        super();
        this.activity = logSales_ProductListActivity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Each broadcast starts its own thread. View changes are posted back through
        // runOnUiThread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (LogSalesProductListLiveDistanceReceiver.this.activity.retailer != null && Objects.equals(LogSalesProductListLiveDistanceReceiver.this.activity.retailer.getIs_location_locked(), "1")) {
                    String stringExtra = intent.getStringExtra("LiveDistance");
                    // The "LiveDistance" extra must parse as a double. A missing extra gives an
                    // empty string, and then nothing is shown.
                    String format = stringExtra != null ? Utils.getInstance().formatDistance(Double.parseDouble(stringExtra)) : "";
                    LogSalesProductListLiveDistanceReceiver.this.activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // An empty format leaves the menu item as it was.
                            if (!format.isEmpty()) {
                                LogSales_ProductListActivity logSales_ProductListActivity = LogSalesProductListLiveDistanceReceiver.this.activity;
                                if (logSales_ProductListActivity.distanceTextView != null) {
                                    logSales_ProductListActivity.distanceMenuItem.setVisible(true);
                                    LogSalesProductListLiveDistanceReceiver.this.activity.distanceTextView.setText(format);
                                }
                            }
                        }
                    });
                }
            }
        }).start();
    }
}
