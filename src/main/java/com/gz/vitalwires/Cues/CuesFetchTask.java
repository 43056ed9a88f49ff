package com.gz.vitalwires.Cues;

import android.os.Process;

import com.gz.vitalwires.db.DBManager;

import retrofit2.Call;

/**
 * Fetches cues on a worker thread. The result goes to the activity's webViewHandler.
 */
class CuesFetchTask implements Runnable {
    final CuesActivity activity;
    final String userId;
    final String cueType;

    CuesFetchTask(CuesActivity activity, String userId, String cueType) {
        this.activity = activity;
        this.userId = userId;
        this.cueType = cueType;
    }

    @Override
    public void run() {
        Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
        Call call = DBManager.getCues(this.activity, this.userId, this.cueType, this.activity.webViewHandler);
        // The call is kept in cancelObserver so the activity can still reach it.
        this.activity.cancelObserver.add(call);
    }
}
