package com.gz.vitalwires;

import com.gz.vitalwires.utils.Utils;

/**
 * Posted to the UI thread to tell the user the note was saved and queued for sync.
 */
class NoteSavedRunnable implements Runnable {

    final RetailersViewActivity activity;

    NoteSavedRunnable(RetailersViewActivity retailersViewActivity) {
        this.activity = retailersViewActivity;
    }

    @Override
    public void run() {
        Utils.getInstance().showShortToast(activity, activity.getString(R.string.note_saved) + " " + activity.getString(R.string.queued_sync));
    }
}
