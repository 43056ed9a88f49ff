package com.gz.vitalwires;

import android.content.Intent;
import android.view.View;

import com.gz.vitalwires.utils.Utils;

class RetailersScheduleMeetingClickListener implements View.OnClickListener {
    final RetailersViewActivity activity;
    final String selectedDate;

    RetailersScheduleMeetingClickListener(RetailersViewActivity retailersViewActivity, String selectedDate) {
        this.activity = retailersViewActivity;
        this.selectedDate = selectedDate;
    }

    @Override
    public void onClick(View view) {
        // Opens the meeting screen in add mode for the static currentRetailer on the picked date ("yyyy-M-d").
        Intent addMeetingIntent = new Intent(this.activity, ScheduleMeetingActivity.class);
        addMeetingIntent.putExtra("FromScreen", "Add");
        addMeetingIntent.putExtra("RetailerData", RetailersViewActivity.currentRetailer);
        addMeetingIntent.putExtra("SelectedDate", selectedDate);
        addMeetingIntent.putExtra("ScheduleDate", Utils.getInstance().reformatDate(selectedDate, "yyyy-MM-dd", "dd MMM yyyy"));
        // The result comes back with request code 2.
        addMeetingIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        this.activity.startActivityForResult(addMeetingIntent, 2);
    }
}
