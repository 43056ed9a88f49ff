package com.gz.vitalwires;

import android.os.Process;

import com.gz.vitalwires.db.DBManager;

import retrofit2.Call;

/** Worker runnable that fetches activity from server in background. */
class TodayActivityFetchRunnable implements Runnable {
    TodayActivityFetchRunnable(MyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Background priority, so this fetch yields to the UI thread.
        Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
        int allTypesCode = MyActivity.ALL_TYPES_CODE;

        Call call;
        call = DBManager.getTodayActivity(activity, activity.selectedDate,
                activity.selectedMonth, activity.selectedRangeDate);
        // The call is handed to cancelObserver rather than discarded.
        activity.cancelObserver.setCall(call);
    }

    final MyActivity activity;
}
