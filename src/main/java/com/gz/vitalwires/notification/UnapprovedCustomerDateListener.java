package com.gz.vitalwires.notification;

import android.content.Intent;
import android.view.View;

import com.gz.vitalwires.activity.UnaprovedUnassignedCustomerActivity;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * Opens the unapproved customer screen with request 0, dated the day before the notification.
 */
class UnapprovedCustomerDateListener implements  View.OnClickListener {
    final NotificationDetailActivity activity;

    UnapprovedCustomerDateListener(NotificationDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        Intent intent = new Intent(activity, UnaprovedUnassignedCustomerActivity.class);
        intent.putExtra("request", 0);
        String pattern = "yyyy-MM-dd HH:mm:ss";
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(pattern, Locale.US);
        Calendar calendar = Calendar.getInstance();
        // the day before the notification
        try {
            // dateTime must match "yyyy-MM-dd HH:mm:ss". If parsing fails, the screen still opens
            // but without a date extra.
            calendar.setTime(simpleDateFormat.parse(activity.notification.getDateTime()));
            calendar.add(Calendar.DAY_OF_MONTH, -1);

            intent.putExtra("date", new SimpleDateFormat("dd MMM yyyy", Locale.US).format(calendar.getTime()));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        activity.startActivity(intent);

    }
}
