package com.gz.vitalwires.notification;

import com.gz.vitalwires.AppController;
import com.gz.vitalwires.R;
import com.gz.vitalwires.utils.Utils;

class PastScheduleRunnable implements Runnable {
    final NotificationDetailActivity activity;

    PastScheduleRunnable(NotificationDetailActivity activity) {
        this.activity = activity;
    }

    /**
     * Hides the progress dialog, then shows a long toast with the retailer label in title case.
     */
    public void run() {
        activity.hideProgressDialog();
        Utils.getInstance().showLongToast(activity, activity.getString(R.string.past_schedule_click, Utils.getInstance().toTitleCase(AppController.getInstance().getRetailerLabel())));
    }
}
