package com.gz.vitalwires;

import android.app.AlertDialog;
import android.view.View;

import unnamed.PreferenceKeys;

class ScheduleDialogDismissListener implements View.OnClickListener {

    final ScheduleMeetingActivity activity;
    final AlertDialog dialog;

    ScheduleDialogDismissListener(ScheduleMeetingActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // Records when the exact-alarm prompt was dismissed, under the same key the grant path
        // writes.
        activity.preferences.putLong(PreferenceKeys.schedulePermissionAlarmsKey, System.currentTimeMillis());
        dialog.dismiss();
    }
}
