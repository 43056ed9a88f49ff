package com.gz.vitalwires.Cues;

import android.os.Process;

import com.gz.vitalwires.Cues.Bean.CuesScheduleBean;
import com.gz.vitalwires.db.DBManager;

import retrofit2.Call;

/**
 * Posts the reply the user chose for a schedule, on a worker thread. The response goes to
 * replyHandler.
 */
class PostOptionsReplyTask implements Runnable {
    final CuesActivity activity;
    final String replyText;
    final String replyUserId;
    final CuesScheduleBean scheduleBean;

    PostOptionsReplyTask(CuesActivity cuesActivity, CuesScheduleBean cuesScheduleBean, String replyUserId, String replyText) {
        this.activity = cuesActivity;
        this.scheduleBean = cuesScheduleBean;
        this.replyUserId = replyUserId;
        this.replyText = replyText;
    }

    @Override
    public void run() {
        // Reset before each post so an earlier failure does not carry over.
        this.activity.isFailed = Boolean.valueOf(false);
        // Background priority, below the UI thread.
        Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
        Call call = DBManager.postReplyOfOptions(this.activity, this.scheduleBean, this.replyUserId, this.replyText, this.activity.replyHandler);
        this.activity.cancelObserver.add(call);
    }
}
