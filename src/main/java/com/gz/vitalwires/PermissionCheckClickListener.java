package com.gz.vitalwires;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.gz.vitalwires.db.DBManager;
import com.gz.vitalwires.utils.Utils;

import unnamed.DebouncedClickListener;
import unnamed.PreferenceKeys;

/**
 * Debounced schedule submit. When offline it shows a toast and does nothing else.
 */
class PermissionCheckClickListener extends DebouncedClickListener {
    private final ScheduleMeetingActivity activity;

    PermissionCheckClickListener(ScheduleMeetingActivity activity, long interval) {
        super(interval);
        this.activity = activity;
    }

    @Override
    public void onDebouncedClick(View view) {
        if (DBManager.isNetworkConnected(activity)) {
            // The dialog is built and shown inside this UI-thread runnable.
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Below Android 12 (S), or when exact alarms are already allowed, this stays
                    // false and the meeting submits without the calendar.
                    boolean askPermission = false;
                    // ask again at most once a day when exact alarms are not allowed
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                        if (!((AlarmManager) activity.getSystemService(Context.ALARM_SERVICE)).canScheduleExactAlarms()) {
                            long l1 = activity.preferences.getLong(PreferenceKeys.schedulePermissionAlarmsKey, 0L);
                            long diff = System.currentTimeMillis() - l1;
                            // The default of 0 makes the first check always prompt. Example: last
                            // asked 10 h ago gives 36,000,000 < 86,400,000 ms, so there is no
                            // prompt.
                            askPermission = diff >= 86400000L;
                        }
                    }
                    if (askPermission) {
                // generates an alert dialog using
                // the AlertDialog builder class
                final AlertDialog buildDialog = new AlertDialog.Builder(activity).create();
                LayoutInflater inflater = activity.getLayoutInflater();

                // sets the layout to custom alert dialog
                View alertDialog = inflater.inflate(R.layout.alert_dialog_custom, null);
                buildDialog.setView(alertDialog);

                TextView cancel = alertDialog.findViewById(R.id.tv_alert_cancel);
                cancel.setText(activity.getResources().getString(R.string.alert_cancel_meeting_btn_negative));
                TextView confirm = alertDialog.findViewById(R.id.tv_alert_confirm);
                confirm.setText(activity.getResources().getString(R.string.alert_cancel_meeting_btn_positive));
                TextView alerttitle = alertDialog.findViewById(R.id.tv_alert_title);
                alerttitle.setText(activity.getResources().getString(R.string.schedule_permission_ask));

                cancel.setOnClickListener(new ScheduleDialogDismissListener(activity, buildDialog));
                // Confirm leads to the exact-alarm permission flow, and cancel only dismisses.
                confirm.setOnClickListener(new ExactAlarmPermissionListener(activity, buildDialog));
                buildDialog.show(); }
                    else {
                        ScheduleMeetingActivity.submitWithoutCalendar(activity);
                    }
                }
            });
        } else {
            Utils.getInstance().showShortToast(activity, activity.getResources().getString(R.string.toastNoNetwork));
        }
    }
}
