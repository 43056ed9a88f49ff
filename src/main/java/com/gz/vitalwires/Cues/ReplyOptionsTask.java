package com.gz.vitalwires.Cues;

import android.os.Process;

import com.gz.vitalwires.db.DBManager;

import retrofit2.Call;

/**
 * Loads reply options for a user and cue type on a worker thread. Results go to webViewHandler,
 * the same as CuesFetchTask.
 */
class ReplyOptionsTask implements Runnable {
    final CuesActivity activity;
    final String userId;
    final String cueType;

    ReplyOptionsTask(CuesActivity cuesActivity, String userId, String cueType) {
        this.activity = cuesActivity;
        this.userId = userId;
        this.cueType = cueType;
    }

    @Override
    public void run() {
        Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
        Call call = DBManager.getReplyOfOptions(this.activity, this.userId, this.cueType, this.activity.webViewHandler);
        this.activity.cancelObserver.add(call);
    }
}
