package com.gz.vitalwires;

import android.view.View;

class ActivityClickListener implements View.OnClickListener {

    final OrderSummaryViewTypeActivity activity;

    ActivityClickListener(OrderSummaryViewTypeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The click logic lives in the activity's static loadSummaryData; this only forwards to
        // it.
        OrderSummaryViewTypeActivity.loadSummaryData(activity);
    }
}
