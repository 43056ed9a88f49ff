package com.gz.vitalwires;

import com.gz.vitalwires.utils.Utils;

/**
 * Shows that a visit note was saved and queued for sync.
 */
class NoteSavedToastRunnable implements Runnable {
    final VisitNoteHistoryActivity activity;

    NoteSavedToastRunnable(VisitNoteHistoryActivity visitNoteHistoryActivity) {
        this.activity = visitNoteHistoryActivity;
    }

    @Override
    public void run() {
        // One short toast joins the two strings with a single space.
        Utils.getInstance().showShortToast(this.activity, this.activity.getString(R.string.note_saved) + ' ' + this.activity.getString(R.string.queued_sync));
    }
}
