package com.gz.vitalwires.notification;

import com.gz.vitalwires.R;
import com.gz.vitalwires.utils.Utils;

class FailedFetchRunnable implements Runnable {
    final NotificationDetailActivity activity;

    FailedFetchRunnable(NotificationDetailActivity activity) {
        this.activity = activity;
    }

    /**
     * Shows a short toast saying the detail could not be fetched.
     */
    public void run() {
        Utils.getInstance().showShortToast(activity, activity.getString(R.string.failed_to_fetch_detail));
    }
}
