package com.gz.vitalwires.notification;

import android.view.View;

import com.gz.vitalwires.R;

class LoadFeedbackClickListener implements View.OnClickListener {
    final NotificationDetailActivity activity;

    LoadFeedbackClickListener(NotificationDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String topicId = activity.notification.getFeedBackId();
        // The dialog is shown before the thread starts, and this method never dismisses it.
        activity.showProgressDialogWithText(activity.getString(R.string.dialog_message_loading));
        TopicDataThread topicDataThread = new TopicDataThread(activity,topicId);
        topicDataThread.start();
    }
}
