package com.gz.vitalwires;

import com.gz.vitalwires.utils.Utils;

class MyScheduleNoteSavedTask implements Runnable {
    private final MyScheduleDetailActivity activity;

    MyScheduleNoteSavedTask(MyScheduleDetailActivity activity) {
        this.activity = activity;
    }

    public void run() {
        // Joins the note-saved message and the queued-sync message with one space.
        Utils.getInstance().showShortToast(activity, activity.getString(R.string.note_saved) + " " + activity.getString(R.string.queued_sync));
    }
}
