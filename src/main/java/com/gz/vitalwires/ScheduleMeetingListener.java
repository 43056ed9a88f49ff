package com.gz.vitalwires;

import com.gz.vitalwires.model.responseKT.ScheduleActivityItem;

import java.util.ArrayList;
import java.util.stream.Collectors;

import unnamed.DataNotifier;

class ScheduleMeetingListener implements DataNotifier<ScheduleActivityItem> {
    final ScheduleMeetingActivity activity;

    ScheduleMeetingListener(ScheduleMeetingActivity activity) {
        this.activity=activity;
    }
    @Override
    public void notifyData(ArrayList<ScheduleActivityItem> activityList) {
        // Collectors.toMap throws IllegalStateException when two items map to the same key, and
        // NullPointerException on a null value.
        activity.activityNames = activityList.stream().collect(Collectors.toMap(ScheduleActivityItem::getId, ScheduleActivityItem::getName));
        ArrayList<ScheduleActivityItem> a_list = new ArrayList<>();
        // The key map is built on the calling thread. The list then goes to the UI thread for the
        // view update.
        activity.runOnUiThread(new SwitchTaskRunnable(this, activityList, 1));
    }

    @Override
    public void notifyFailure(ArrayList<ScheduleActivityItem> activityList) {
     // Do Nothin >:(
    }

    @Override
    public void notifyLowNetwork(ArrayList<ScheduleActivityItem> activityList) {
        // Do Nothin >:(
    }
}
