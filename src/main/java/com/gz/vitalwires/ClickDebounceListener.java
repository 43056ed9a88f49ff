package com.gz.vitalwires;

import android.view.View;

import unnamed.DebouncedClickListener;

/**
 * A debounced click that asks the activity's permission requester for request code 103. The
 * interval is handled by the superclass.
 */
class ClickDebounceListener extends DebouncedClickListener {
    final ProcessReturnOrderSummaryActivity activity;
    ClickDebounceListener(ProcessReturnOrderSummaryActivity activity, long debounceIntervalMs) {
        super(debounceIntervalMs);
        this.activity = activity;
    }

    @Override
    public void onDebouncedClick(View v) {
        activity.permissionRequester.requestPermissions(103);
    }
}
