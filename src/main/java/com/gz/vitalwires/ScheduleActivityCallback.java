package com.gz.vitalwires;

import com.gz.vitalwires.model.responseKT.ScheduleActivityItem;

import java.util.ArrayList;
import java.util.stream.Collectors;

import unnamed.ActivityCallbacks;
import unnamed.DataNotifier;

/**
 * Receives schedule activity items and passes all view work to runOnUiThread.
 */
class ScheduleActivityCallback implements DataNotifier<ScheduleActivityItem> {
    final ScheduleMeetingActivity activity;
    final ActivityCallbacks listener;

    ScheduleActivityCallback(ScheduleMeetingActivity scheduleMeetingActivity, ActivityCallbacks listener) {
        this.activity = scheduleMeetingActivity;
        this.listener = listener;
    }

    @Override
    public void notifyData(ArrayList<ScheduleActivityItem> data) {
        // Null or empty data does nothing: no list and no failure UI.
        if (data != null && !data.isEmpty()) {
            // Collectors.toMap throws on a duplicate id or a null name, so ids must be unique and
            // names non-null.
            activity.activityNames = data.stream()
                .collect(Collectors.toMap(ScheduleActivityItem::getId, ScheduleActivityItem::getName));
            ArrayList arrayList = new ArrayList<>();
            // data itself is handed over. The populator removes entries from this same list.
            activity.runOnUiThread(new ScheduleListPopulator(this, data, arrayList, listener));
            activity.runOnUiThread(new TeamRunnable(this, 0));
        }
    }

    @Override
    public void notifyFailure(ArrayList<ScheduleActivityItem> data) {
        activity.runOnUiThread(new UiUpdateRunnable(this, 0));
    }

    @Override
    public void notifyLowNetwork(ArrayList<ScheduleActivityItem> data) {
        activity.runOnUiThread(new MenuRunnable(this, 1));
    }
}
