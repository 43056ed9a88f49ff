package com.gz.vitalwires;

import android.view.View;

import com.gz.vitalwires.db.DBManager;

import java.util.ArrayList;

import retrofit2.Call;

import unnamed.TeamReportListAdapter;

class TeamReportsLoadThread extends Thread {
    private final TeamActivity2 activity;
    private final String reportKey;

    TeamReportsLoadThread(TeamActivity2 activity, String reportKey) {
        this.activity = activity;
        this.reportKey = reportKey;
    }

    public void run() {
        // A new empty list is assigned before the request starts, and the adapter below is built
        // over it.
        activity.reports = new ArrayList<>();
        Call reportsDetails = DBManager.getReportsDetails(reportKey, activity);
        // The call is registered for cancellation, and the adapter is bound at once without
        // waiting for the response.
        activity.cancelObserver.addJob(reportsDetails);
        activity.runOnUiThread(new Runnable() {
            public void run() {
                activity.listView.setAdapter(new TeamReportListAdapter(activity.context, activity.reports));
                activity.progressBar.setVisibility(View.GONE);
                activity.progressText.setVisibility(View.GONE);
            }
        });
    }
}
