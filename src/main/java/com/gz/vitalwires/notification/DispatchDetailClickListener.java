package com.gz.vitalwires.notification;

import android.content.Intent;
import android.view.View;

import com.gz.vitalwires.DispatchDetail;

class DispatchDetailClickListener implements View.OnClickListener {
    final NotificationDetailActivity activity;

    DispatchDetailClickListener(NotificationDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The dispatch is identified only by the feedback id, passed as dispatchId.
        // parent_activity and from_screen both mark the notification as the source.
        Intent intent = new Intent(activity, DispatchDetail.class);
        intent.putExtra("parent_activity", "from_notification");
        intent.putExtra("from_screen", "from_notification");
        intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        intent.putExtra("fromServer", true);
        intent.putExtra("dispatchId", activity.notification.getFeedBackId());
        activity.startActivity(intent);
    }
}
