package com.gz.vitalwires;

import android.app.TimePickerDialog;
import android.widget.TimePicker;

import com.gz.vitalwires.utils.Utils;

/**
 * Accepts a picked time, but rejects times earlier than the given hour and minute when the chosen
 * date is today.
 */
class ScheduleTimeSetListener implements TimePickerDialog.OnTimeSetListener {

  final int hour;
  final int minute;
  final int viewId;
  final ScheduleMeetingActivity activity;

  ScheduleTimeSetListener(ScheduleMeetingActivity activity, int hour, int minute, int viewId) {
    this
        .activity = activity;
    this.hour = hour;
    this.minute = minute;
    this.viewId = viewId;
  }

  @Override
  public void onTimeSet(TimePicker view, int hourOfDay, int minute1) {
    if (ScheduleMeetingActivity.isCurrentDate(activity)) {
      // An equal time counts as valid: with a limit of 14:30, 14:30 is accepted and 14:29 is
      // rejected.
      if (hourOfDay > hour || (hourOfDay == hour && minute1 >= minute)) {

        ScheduleMeetingActivity.onTimeSet(activity, viewId, hourOfDay, minute1);
      } else {
        // A rejected pick from any view id other than these three shows no message.
        if (viewId == R.id.ib_start_time || viewId == R.id.tv_start_time) {
          Utils.getInstance().showShortToast(activity,
              activity.getResources().getString(R.string.error_valid_start_time));
        } else if (viewId == R.id.ib_end_time) {
          Utils.getInstance().showShortToast(activity,
              activity.getResources().getString(R.string.error_valid_end_time));
        }
      }
    } else {
      ScheduleMeetingActivity.onTimeSet(activity, viewId, hourOfDay, minute1);
    }
  }
}
