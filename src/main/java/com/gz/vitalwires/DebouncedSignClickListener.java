/*
 * Click listener for LogSales_SignActivity that passes debounceMs to the DebouncedClickListener
 * base. On a debounced click it asks the activity's permission helper for request 108.
 */
package com.gz.vitalwires;

import android.view.View;

import unnamed.DebouncedClickListener;

class DebouncedSignClickListener extends DebouncedClickListener {
    DebouncedSignClickListener(LogSales_SignActivity activity, long debounceMs) {
        super(debounceMs);
        this.activity = activity;
    }

    @Override
    public void onDebouncedClick(View v) {
        activity.permissionHelper.requestPermissions(108);
    }

    final LogSales_SignActivity activity;
}
