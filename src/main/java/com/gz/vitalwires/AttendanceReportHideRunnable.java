package com.gz.vitalwires;

import android.view.View;

/** Worker runnable that switches the leave section to its no-internet state. */
class AttendanceReportHideRunnable implements Runnable {
    AttendanceReportHideRunnable(AttendanceReport report) {
        this.report = report;
    }

    @Override
    public void run() {
        // Hides the leave list and its view more link, and shows the no-internet text, icon and
        // retry button in their place.
        report.viewMoreLayout.setVisibility(View.GONE);
        report.leaveLayout.setVisibility(View.GONE);
        report.upcomingLeaveLayout.setVisibility(View.VISIBLE);
        report.noInternetText.setVisibility(View.VISIBLE);
        report.cloudOffIcon.setVisibility(View.VISIBLE);
        report.tryAgainButton.setVisibility(View.VISIBLE);
        report.noLeaveFoundText.setVisibility(View.GONE);
    }

    final AttendanceReport report;
}
