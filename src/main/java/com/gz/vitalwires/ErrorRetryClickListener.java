package com.gz.vitalwires;

import android.view.View;

/**
 * Retry button of the schedule list's error view: hides the view and loads the day again.
 */
class ErrorRetryClickListener implements View.OnClickListener {
    final MyScheduledListActivity activity;

    ErrorRetryClickListener(MyScheduledListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.refreshView.setVisibility(View.GONE);
        activity.loadScheduleData(activity.currentDate);
    }
}
