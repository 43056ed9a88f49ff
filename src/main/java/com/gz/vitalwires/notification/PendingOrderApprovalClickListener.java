package com.gz.vitalwires.notification;

import android.content.Intent;
import android.view.View;

import com.gz.vitalwires.activity.PendingOrderApproval;

class PendingOrderApprovalClickListener implements View.OnClickListener {
    final NotificationDetailActivity activity;

    PendingOrderApprovalClickListener(NotificationDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // No id is passed, so the approval screen opens the same way whatever the notification
        // holds.
        Intent intent = new Intent(activity, PendingOrderApproval.class);
        intent.putExtra("parent_activity", "from_notification");
        intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        activity.startActivity(intent);
    }
}
