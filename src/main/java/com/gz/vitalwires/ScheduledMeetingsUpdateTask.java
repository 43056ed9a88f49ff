package com.gz.vitalwires;

import android.view.View;

import java.util.ArrayList;

import unnamed.PermissionRequester;

/**
 * Replaces the activity's schedules with a new list, regroups them by date and shows the list.
 */
class ScheduledMeetingsUpdateTask implements Runnable {
    final ScheduledMeetingsListActivity activity;

    final ArrayList meetings;

    ScheduledMeetingsUpdateTask(ScheduledMeetingsListActivity scheduledMeetingsListActivity, ArrayList meetings) {
        this.activity = scheduledMeetingsListActivity;
        this.meetings = meetings;
    }

    public void run() {
        ArrayList arrayList = this.meetings;
        // A null or empty list leaves the current schedules, adapter and progress bar unchanged.
        if (arrayList != null && arrayList.size() > 0) {
            if (this.activity.schedules.size() > 0) {
                this.activity.schedules.clear();
            }
            if (this.activity.adapter != null) {
                // The adapter is reset before the backing list is refilled.
                this.activity.adapter = null;
            }
            this.activity.schedules.addAll(this.meetings);
            // Grouping must follow addAll, because it reads the refilled schedules.
            this.activity.scheduleListByDate = ScheduledMeetingsListActivity.groupSchedulesByDate(this.activity);
            ScheduledMeetingsListActivity.refreshAdapter(this.activity);
            this.activity.meetingsRecyclerView.setVisibility(View.VISIBLE);
            this.activity.progressBar.setVisibility(View.GONE);
            // A new helper is created on each run and requests permissions with code 103.
            PermissionRequester requester = new PermissionRequester(this.activity);
            ScheduledMeetingsListActivity scheduledMeetingsListActivity = this.activity;
            scheduledMeetingsListActivity.dialogHelper = requester;
            scheduledMeetingsListActivity.dialogHelper.requestPermissions(103);
        }
    }
}
