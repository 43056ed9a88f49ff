package com.gz.vitalwires;

import android.view.View;

import java.util.ArrayList;

import unnamed.LeaveRecordAdapter;

/**
 * Binds the loaded leave history to the list and hides the progress views.
 */
class LeaveHistoryAdapterUpdater implements Runnable { final LeaveHistoryActivity activity;
        final ArrayList list;
        LeaveHistoryAdapterUpdater(LeaveHistoryActivity activity, ArrayList list)
        {
            this.activity=activity;
            this.list=list;
        }
        @Override
        public void run() {
            activity.noLeaveHistoryText.setVisibility(View.GONE);
            // A new adapter is built every run, replacing any previous one and its data.
            activity.leaveAdapter = new LeaveRecordAdapter(activity, list);
            activity.leaveListView.setAdapter(activity.leaveAdapter);
            activity.progressBar.setVisibility(View.GONE);
            activity.progressText.setVisibility(View.GONE);
        }
    }
