package com.gz.vitalwires;

import android.content.Intent;
import android.view.View;

class RetailersScheduleMeetingClickListener implements View.OnClickListener {
    final RetailersViewActivity activity;

    RetailersScheduleMeetingClickListener(RetailersViewActivity retailersViewActivity) {
        this.activity = retailersViewActivity;
    }

    @Override
    public void onClick(View view) {
        // Opens the meeting screen in add mode for the static currentRetailer.
        Intent addMeetingIntent = new Intent(this.activity, ScheduleMeetingActivity.class);
        addMeetingIntent.putExtra("FromScreen", "Add");
        addMeetingIntent.putExtra("RetailerData", RetailersViewActivity.currentRetailer);
        // 67108864 is Intent.FLAG_ACTIVITY_CLEAR_TOP. The result comes back with request code 2.
        addMeetingIntent.setFlags(67108864);
        this.activity.startActivityForResult(addMeetingIntent, 2);
    }
}
