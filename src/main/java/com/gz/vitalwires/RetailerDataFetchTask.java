package com.gz.vitalwires;

import com.gz.vitalwires.db.DBManagerKotlin;
import com.gz.vitalwires.utils.RetrofitJobCancelOberver;

class RetailerDataFetchTask implements Runnable {
    private final RetailersActivity activity;
    private final String name;
    private final RetrofitJobCancelOberver observer;

    RetailerDataFetchTask(RetailersActivity retailersActivity, String name, RetrofitJobCancelOberver retrofitJobCancelOberver) {
        this.activity = retailersActivity;
        this.name = name;
        this.observer = retrofitJobCancelOberver;
    }

    public void run() {
        // Background priority, so the retailer fetch yields to UI work.
        android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND);
        final DBManagerKotlin.Companion companion = DBManagerKotlin.Companion;

        final kotlinx.coroutines.Job job = companion.getScheduleRetailerCombinedList(activity, name, activity.handler, true, 1, null, "", "", "", false);
        // The returned job is handed to the cancel observer instead of being waited on here.
        observer.addJob(job);
    }
}
