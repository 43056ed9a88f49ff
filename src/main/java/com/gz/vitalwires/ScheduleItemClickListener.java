/*
 * Opens MyScheduleDetailActivity for the schedule item selected in MyScheduledListActivity's
 * adapter. Before that, it saves the item's location and refreshes the locations for the
 * activity's whole schedule list through UtilsKotlin. Nothing happens when the adapter is null or
 * the selection is -1. The result comes back under request code 3.
 */
package com.gz.vitalwires;

import android.content.Intent;
import android.view.View;

import com.gz.vitalwires.model.Response.ScheduleData;
import com.gz.vitalwires.utils.UtilsKotlin;

import java.util.ArrayList;

class ScheduleItemClickListener implements View.OnClickListener {
    ScheduleItemClickListener(MyScheduledListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.scheduleAdapter != null && activity.scheduleAdapter.selectedPosition != -1) {
            // selectedPosition indexes displayedList, so it must refer to the list the adapter
            // currently shows.
            ScheduleData scheduleData = activity.scheduleAdapter.displayedList.get(activity.scheduleAdapter.selectedPosition);
            UtilsKotlin.Companion companion = UtilsKotlin.Companion;
            companion.saveRetailerLocation(activity, scheduleData);
            ArrayList<ScheduleData> scheduleList = activity.getScheduleList();
            companion.updateScheduleDataLocations(activity, scheduleList);
            Intent scheduleDetailsIntent = new Intent(activity, MyScheduleDetailActivity.class);
            scheduleDetailsIntent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            scheduleDetailsIntent.putExtra("scheduleData", scheduleData);
            scheduleDetailsIntent.putExtra("isMobileNumberShow", activity.hasMobileAccess);
            scheduleDetailsIntent.putExtra("ordertype", "sch");
            // Action "1" is used when a beat plan id exists. Without one, a "visit" meeting type
            // (any case) gives "2" and any other type gives "3".
            if (scheduleData.getBeatplanid().isEmpty()) {
                if (scheduleData.getMeeting_type().equalsIgnoreCase("visit")) {
                    scheduleDetailsIntent.putExtra("action", "2");
                } else {
                    scheduleDetailsIntent.putExtra("action", "3");
                }
            } else {
                scheduleDetailsIntent.putExtra("action", "1");

            }
            scheduleDetailsIntent.putExtra("ManagerRetailerListViewFlag", false);
            // Request code 3 lets the list activity tell this result apart in onActivityResult.
            activity.startActivityForResult(scheduleDetailsIntent, 3);
        }
    }

    final MyScheduledListActivity activity;
}
