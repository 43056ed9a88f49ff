package com.gz.vitalwires;

import android.view.View;

/**
 * Clears the schedule filter.
 */
class MyScheduledListClickListener implements View.OnClickListener {
    final MyScheduledListActivity activity;

    MyScheduledListClickListener(MyScheduledListActivity myScheduledListActivity) {
        this.activity = myScheduledListActivity;
    }

    @Override
    public void onClick(View view) {
        // The full scheduleList is reloaded, then the clear button and the filter layout are
        // hidden.
        this.activity.loadSchedules(this.activity.scheduleList);
        this.activity.clearFilterView.setVisibility(View.GONE);
        this.activity.binding.filterLayout.setVisibility(View.GONE);
    }
}
