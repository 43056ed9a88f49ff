package com.gz.vitalwires;

import android.app.ProgressDialog;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import com.gz.vitalwires.dao.LocationFetched;

/**
 * One-shot observer for the accurate location when marking attendance; the result is handed to
 * AttendanceLocationTask.
 */
class MarkAttendanceLocationObserver implements Observer {
    final MarkAttendance attendance;
    final ProgressDialog dialog;

    MarkAttendanceLocationObserver(MarkAttendance attendance, ProgressDialog dialog) {
        this.attendance = attendance;
        this.dialog = dialog;
    }

    @Override
    public void onChanged(@Nullable Object data) {
        final LocationFetched locationFetched = (LocationFetched) data;
        // stop observing

        this.attendance.locationViewModel.getAccurateLocation().removeObservers(this.attendance);

        this.attendance.runOnUiThread(new AttendanceLocationTask(this, locationFetched));

    }
}
