package com.gz.vitalwires.notification;

import android.content.Intent;
import android.view.View;

import com.gz.vitalwires.ViewFeedbackSummaryActivity;

// View feedback click handler
class ViewFeedbackSummaryClickListener implements View.OnClickListener {
    final NotificationDetailActivity activity;

    ViewFeedbackSummaryClickListener(NotificationDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Only the feedback id is passed. REORDER_TO_FRONT brings an open instance of the summary
        // screen forward instead of stacking a new one.
        Intent intent = new Intent(activity, ViewFeedbackSummaryActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        intent.putExtra("objectId", activity.notification.getFeedBackId());
        intent.putExtra("callButtons", false);
        intent.putExtra("fromServer", true);
        activity.startActivity(intent);
    }
}
