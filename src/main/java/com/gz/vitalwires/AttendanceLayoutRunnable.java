package com.gz.vitalwires;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

/** Short worker runnable that lays out leave layout. */
class AttendanceLayoutRunnable implements Runnable {
    final AttendanceReport report;
    final int rowHeight;
    final int screenHeight;

    AttendanceLayoutRunnable(AttendanceReport report, int rowHeight, int screenHeight) {
        this.report = report;
        this.rowHeight = rowHeight;
        this.screenHeight = screenHeight;
    }

    @Override
    public void run() {
        // Show the leave layout
        report.leaveLayout.setVisibility(View.VISIBLE);
        report.noInternetText.setVisibility(View.GONE);
        report.upcomingLeaveLayout.setVisibility(View.VISIBLE);

        // With four or more records the list is sized to four rows and view more appears;
        // otherwise it fits the record count.
        if (report.leaveRecords.size() > 3) {
            report.leaveCount = 4;
            report.viewMoreLayout.setVisibility(View.VISIBLE);
        } else {
            report.leaveCount = report.leaveRecords.size();
            report.viewMoreLayout.setVisibility(View.GONE);
        }
        // Set its height based on number of rows.

        RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, report.leaveCount * rowHeight);

        // The top margin is a tenth of the screen minus 18, so 1920 gives 174; integer division
        // truncates.
        param.topMargin = screenHeight / 10 - 18;
        report.leaveLayout.setLayoutParams(param);
    }
}
