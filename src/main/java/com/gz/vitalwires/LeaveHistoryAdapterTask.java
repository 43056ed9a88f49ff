package com.gz.vitalwires;

import android.view.View;

import java.util.ArrayList;

import unnamed.LeaveRecordAdapter;

/**
 * Hides the empty state, binds a new adapter over the given list, then hides the progress views.
 */
class LeaveHistoryAdapterTask implements Runnable {
    private final LeaveHistoryActivity activity;
    private final ArrayList list;

    LeaveHistoryAdapterTask(LeaveHistoryActivity activity, ArrayList list) {
        this.activity = activity;
        this.list = list;
    }

    public void run() {
        activity.noLeaveHistoryLayout.setVisibility(View.GONE);
        // A new adapter is built on each run rather than updating the old one.
        activity.leaveAdapter = new LeaveRecordAdapter(activity, list);
        activity.leaveListView.setAdapter(activity.leaveAdapter);
        activity.progressBar.setVisibility(View.GONE);
        activity.progressText.setVisibility(View.GONE);
    }
}
