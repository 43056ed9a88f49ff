package com.gz.vitalwires;

import android.os.Process;

import com.gz.vitalwires.db.DBManagerKotlin;
import com.gz.vitalwires.utils.RetrofitJobCancelOberver;

/**
 * Runs the schedule retailer query at background priority and registers the
 * returned job with the cancel observer.
 */
class ScheduleDataLoader implements Runnable {

    final MyScheduleDetailActivity activity;
    final String scheduleKey;
    final RetrofitJobCancelOberver observer;

    ScheduleDataLoader(MyScheduleDetailActivity activity, String scheduleKey,
            RetrofitJobCancelOberver observer) {
        this.activity = activity;
        this.scheduleKey = scheduleKey;
        this.observer = observer;
    }

    @Override
    public void run() {
        // Background priority, so this database query yields to
        // the UI thread.
        Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
        DBManagerKotlin.Companion companion = DBManagerKotlin.Companion;
        kotlinx.coroutines.Job job = companion.getScheduleRetailerCombinedList(activity, scheduleKey, activity.messageHandler, false, 1, null, "", "", "", false);
        // The returned coroutine job goes to the cancel observer so it can be cancelled along with
        // the others.
        observer.addJob(job);
    }
}
