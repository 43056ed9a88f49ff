package com.gz.vitalwires;

import android.view.View;

class ScheduledListClickListener implements View.OnClickListener {
    final MyScheduledListActivity activity;

    ScheduledListClickListener(MyScheduledListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The flat list scrolls smoothly to the selected item; the grouped list expands and
        // selects the group.
        if (!activity.isGroupedView) {
            activity.binding.scheduleRecyclerView.smoothScrollToPosition(activity.selectedItemPosition);
            return;
        }
        // An invalid group position or other failure is shown as a toast with the exception
        // message.
        try {
            activity.binding.scheduleGroupList.expandGroup(activity.selectedGroupPosition);
            activity.binding.scheduleGroupList.setSelection(activity.selectedGroupPosition);
        } catch (Exception e) {
            e.printStackTrace();
            activity.showToast(e.getMessage());
        }
    }
}
