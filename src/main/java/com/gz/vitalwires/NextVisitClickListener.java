package com.gz.vitalwires;

import android.view.View;

/**
 * Next-visit button of the schedule list: scrolls the list to the row marked as next.
 */
class NextVisitClickListener implements View.OnClickListener {
    final MyScheduledListActivity activity;

    NextVisitClickListener(MyScheduledListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.binding.recyclerView.smoothScrollToPosition(activity.nextVisitIndex);
    }
}
