/*
 * ActivityCallbacks adapter for ScheduleMeetingActivity. Any message closes the filter sheet if it
 * is showing. Any object enables the apply view, with the blue rounded background, once the filter
 * adapter holds at least one selected activity.
 */
package com.gz.vitalwires;

import unnamed.ActivityCallbacks;

class ScheduleMeetingCallback implements ActivityCallbacks {
    ScheduleMeetingCallback(ScheduleMeetingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void sendmessage(String message) {
        if (activity.filterSheet != null && activity.filterSheet.isShowing()) {
            activity.filterSheet.dismiss();
        }
    }

    @Override
    public void sendObject(java.lang.Object object) {
        Integer selectedCount = (Integer) object;
        // An empty selection returns early without disabling anything, so the apply view keeps
        // whatever state it already has.
        if (activity.filterAdapter == null || activity.filterAdapter.getSelectedScheduleActivityList().size() <= 0) {
            return;
        }
        activity.applyView.setEnabled(true);
        activity.applyView.setBackground(activity.getDrawable(R.drawable.bg_blue_round_10));
    }

    final ScheduleMeetingActivity activity;
}
