package com.gz.vitalwires;

import android.view.View;

import unnamed.LeaveRecordAdapter;

/** Worker runnable that sets up adapter and related views. */
class AttendanceAdapterRunnable implements Runnable {
    final AttendanceReport report;

    AttendanceAdapterRunnable(AttendanceReport report) {
        this.report = report;
    }

    @Override
    public void run() {
        // A new adapter is built on each run from the current leave records, then the loading
        // views are hidden.
        report.leaveAdapter = new LeaveRecordAdapter(report, report.leaveRecords);
        report.leaveListView.setAdapter(report.leaveAdapter);

        report.progressBar.setVisibility(View.GONE);
        report.progressText.setVisibility(View.GONE);
    }
}
