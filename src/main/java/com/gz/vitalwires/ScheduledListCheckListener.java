package com.gz.vitalwires;

import android.widget.RadioGroup;

import unnamed.DialogGroupByBinding;

class ScheduledListCheckListener implements RadioGroup.OnCheckedChangeListener {
    final MyScheduledListActivity activity;
    final DialogGroupByBinding radioHolder;

    ScheduledListCheckListener(MyScheduledListActivity activity, DialogGroupByBinding radioHolder) {
        this.activity = activity;
        this.radioHolder = radioHolder;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // -1 comes when the group is cleared. It is ignored and the dialog stays open.
        if (checkedId != -1) {
            // radioButton1 turns the filter off and any other choice turns it on. The list reloads
            // only when the state changes, but the dialog closes either way.
            if (radioHolder.radioButton1.isChecked()) {
                if (activity.filterEnabled) {
                    activity.filterEnabled = false;
                    activity.reloadScheduleList();
                }
            } else if (!activity.filterEnabled) {
                activity.filterEnabled = true;
                activity.reloadScheduleList();
            }
            activity.groupByDialog.dismiss();
        }
    }
}
