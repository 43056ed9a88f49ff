package com.gz.vitalwires;

import android.view.View;

/**
 * Retry button of the delivery list: loads the screen again. The screen fetches nothing itself;
 * its dispatches arrive through DataNotifier.
 */
class RetryClickListener implements View.OnClickListener {
    final DeliveryListActivity activity;

    RetryClickListener(DeliveryListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.recreate();
    }
}
