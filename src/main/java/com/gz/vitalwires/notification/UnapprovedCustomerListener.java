package com.gz.vitalwires.notification;

import android.content.Intent;
import android.view.View;

import com.gz.vitalwires.R;
import com.gz.vitalwires.activity.UnaprovedUnassignedCustomerActivity;

/**
 * Opens the unapproved customer screen with request 0 and an empty date string rather than a
 * specific day.
 */
class UnapprovedCustomerListener implements  View.OnClickListener {
    final NotificationDetailActivity activity;

    UnapprovedCustomerListener(NotificationDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        Intent intent = new Intent(activity, UnaprovedUnassignedCustomerActivity.class);
        intent.putExtra("request", 0);
        intent.putExtra(activity.getString(R.string.date_word), "");
        activity.startActivity(intent);

    }
}
