package com.gz.vitalwires;

import com.gz.vitalwires.dao.LocationFetched;

/**
 * Checks a fetched location against the retailer. Attendance is saved with the coordinates that
 * the check writes into latlng.
 */
class AttendanceLocationTask implements Runnable {
    final MarkAttendanceLocationObserver attendanceTask;

    final LocationFetched location;

    AttendanceLocationTask(MarkAttendanceLocationObserver attendanceTask, LocationFetched location) {
        this.attendanceTask = attendanceTask;
        this.location = location;
    }

    public void run() {
        String success = "1002";
        LocationFetched latlng = new LocationFetched();
        // If the location is rejected, the dialog is dismissed and nothing is saved.
        if (!this.attendanceTask.attendance.isActivityLocationValid(this.attendanceTask.attendance.retailer, this.location.getLatitude(), this.location.getLongitude(), this.location.getAccuracy(), latlng, success)) {
            this.attendanceTask.dialog.dismiss();
            return;
        }
        this.attendanceTask.attendance.saveAttendance(latlng.getLatitude(), latlng.getLongitude(), latlng.getAccuracy(), this.attendanceTask.dialog);
    }
}
