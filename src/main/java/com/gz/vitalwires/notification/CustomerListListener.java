package com.gz.vitalwires.notification;

import android.content.Intent;
import android.view.View;

import com.gz.vitalwires.activity.CustomerListActivity;

/**
 * Opens the customer list marked as coming from a notification, with the target owner's id and
 * name, bringing an existing instance to the front.
 */
class CustomerListListener implements  View.OnClickListener {
    final NotificationDetailActivity activity;

    CustomerListListener(NotificationDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        Intent intent = new Intent(activity, CustomerListActivity.class);
        intent.putExtra("FromScreen", "from_notification");
        intent.putExtra("target_updated_for", activity.notification.getTarget_updated_for());
        intent.putExtra("target_updated_for_name", activity.notification.getTarget_updated_for_name());
        intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        activity.startActivity(intent);
    }
}
