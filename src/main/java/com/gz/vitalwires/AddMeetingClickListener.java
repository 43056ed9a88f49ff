package com.gz.vitalwires;

import android.content.Intent;
import android.view.View;

class AddMeetingClickListener implements View.OnClickListener {
    final ScheduledMeetingsListActivity activity;
    AddMeetingClickListener(ScheduledMeetingsListActivity activity){
        this. activity= activity;
    }
    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, ScheduleMeetingActivity.class);
        // "Add" in "FromScreen" opens the meeting screen in add mode for the current retailer.
        intent.putExtra("FromScreen", "Add");
        intent.putExtra("RetailerData", activity.retailer);
        // CLEAR_TOP removes any activities above an existing ScheduleMeetingActivity in the task.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // The result comes back with request code 4.
        activity.startActivityForResult(intent, 4);
    }
}
