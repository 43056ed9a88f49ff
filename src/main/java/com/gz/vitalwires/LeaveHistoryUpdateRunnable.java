package com.gz.vitalwires;

import android.view.View;

import java.util.ArrayList;

import unnamed.LeaveRecordAdapter;

/**
 * Shows a loaded leave list: hides every empty, offline and retry view plus the progress views,
 * and installs an adapter over items.
 */
class LeaveHistoryUpdateRunnable implements Runnable {
    final LeaveHistoryActivity activity;
    final ArrayList items;

    LeaveHistoryUpdateRunnable(LeaveHistoryActivity leaveHistoryActivity, ArrayList items) {
        this.activity = leaveHistoryActivity;
        this.items = items;
    }

    @Override
    public void run() {
        this.activity.noLeaveHistoryText.setVisibility(View.GONE);
        this.activity.tryAgainButton.setVisibility(View.GONE);
        this.activity.noInternetText.setVisibility(View.GONE);
        this.activity.cloudOffIcon.setVisibility(View.GONE);
        // Each run replaces any earlier adapter with a new one.
        this.activity.leaveAdapter = new LeaveRecordAdapter(this.activity, this.items);
        this.activity.leaveListView.setAdapter(this.activity.leaveAdapter);
        this.activity.progressBar.setVisibility(View.GONE);
        this.activity.progressText.setVisibility(View.GONE);
    }
}
