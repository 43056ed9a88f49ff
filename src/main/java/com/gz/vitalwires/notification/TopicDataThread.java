package com.gz.vitalwires.notification;

import com.gz.vitalwires.db.DBManager;

import retrofit2.Call;

class TopicDataThread extends Thread {
    final String topicId;
    final NotificationDetailActivity activity;
    TopicDataThread(NotificationDetailActivity activity, String topicId) {

        this.activity = activity;
        this.topicId = topicId;
    }
    @Override
    public void run() {
        // Requests the topic data with topicHandler and hands the call to the activity's
        // cancelObserver.
        Call call = DBManager.getTopicData(activity, topicId, activity.topicHandler);
        activity.cancelObserver.track(call);
    }

}
