package com.gz.vitalwires;

import com.gz.vitalwires.db.DBManager;

class ScheduleDeleteRunnable implements Runnable{

    final MyScheduleDetailActivity activity;

    ScheduleDeleteRunnable(MyScheduleDetailActivity activity){
        this.activity = activity;
    }

    @Override
    public void run() {
        // Deletes the schedule by both schedule id and primary id; scheduleData must be set.
        DBManager.deleteSchedule(activity, activity.scheduleData.getSchedule_id(),
                activity.scheduleData.getSchedule_primary_id());
    }
}
