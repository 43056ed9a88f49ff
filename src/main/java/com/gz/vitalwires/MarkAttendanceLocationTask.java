package com.gz.vitalwires;

class MarkAttendanceLocationTask implements Runnable {
    final MarkAttendance attendance;

    MarkAttendanceLocationTask(MarkAttendance markAttendance) {
        this.attendance = markAttendance;
    }

    @Override
    public void run() {
        // Passes the current wall-clock time in milliseconds.
        this.attendance.locationProvider.getMostAccurateLocation(System.currentTimeMillis());
    }
}
