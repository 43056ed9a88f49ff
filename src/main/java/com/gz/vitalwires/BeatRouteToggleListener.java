package com.gz.vitalwires;

import android.content.Intent;
import android.view.View;

import com.gz.vitalwires.activity.CustomerListActivity;

import unnamed.PreferenceKeys;

/**
 * Beat-route button of the schedule list: opens the customer list to schedule visits. The result
 * comes back to the list as request code 4.
 */
class BeatRouteToggleListener implements View.OnClickListener {
    final MyScheduledListActivity activity;

    BeatRouteToggleListener(MyScheduledListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent i = new Intent(activity, CustomerListActivity.class);
        i.putExtra("fromSchedule", true);
        activity.beatRoutePrefs.putBoolean(PreferenceKeys.fromScheduleKey, true);
        activity.startActivityForResult(i, 4);
    }
}
