package com.gz.vitalwires;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Build;
import android.provider.Settings;
import android.view.View;

import unnamed.PreferenceKeys;

class ExactAlarmPermissionListener implements View.OnClickListener {

    final ScheduleMeetingActivity activity;
    final AlertDialog dialog;

    ExactAlarmPermissionListener(ScheduleMeetingActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // The exact-alarm settings screen exists only from API 31 (S), so older versions skip
        // straight to recording the time. NEW_TASK is set on the intent.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            Intent intent    = new Intent(Settings.ACTION_REQUEST_SCHEDULE_EXACT_ALARM);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK );
            activity.startActivity(intent);
        }
        // The time is stored whether or not settings opened, under the same key the dismiss
        // listener uses.
        activity.preferences.putLong(PreferenceKeys.schedulePermissionAlarmsKey, System.currentTimeMillis());
        dialog.dismiss();
    }
}
