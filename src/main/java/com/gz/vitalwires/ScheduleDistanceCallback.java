package com.gz.vitalwires;

import android.app.Activity;
import android.util.Log;

import com.gz.vitalwires.model.Response.ScheduleData;
import com.gz.vitalwires.utils.Utils;

import unnamed.LocationProvider;

/**
 * Location callback that sets a distance on each schedule from the current position, then regroups
 * the list by date and refreshes it.
 */
class ScheduleDistanceCallback extends LocationProvider {
    final ScheduledMeetingsListActivity activity;

    ScheduleDistanceCallback(ScheduledMeetingsListActivity scheduledMeetingsListActivity, Activity activity) {
        super(activity);
        this.activity = scheduledMeetingsListActivity;
    }

    @Override
    public void onResult(String currentLatitude, String currentLongitude, String responseFinalTag) {
        try {
            Log.e("Checkpoint", "fetchLocation");
            // Both current coordinates must be non-null. Otherwise every schedule is marked with
            // the unknown distance.
            if (currentLongitude != null && currentLatitude != null && (currentLongitude + "") != null && (currentLatitude + "") != null) {
                for (int i = 0; i < this.activity.schedules.size(); i++) {
                    ScheduleData schedule = this.activity.schedules.get(i);
                    // Only schedules with both coordinates non-empty and not the literal "null"
                    // get a new distance. The others keep whatever distance they already had.
                    if (schedule.getLongitude() != null && schedule.getLongitude().length() > 0 && schedule.getLatitude() != null && schedule.getLatitude().length() > 0 && !schedule.getLatitude().equalsIgnoreCase("null") && !schedule.getLongitude().equalsIgnoreCase("null")) {
                        String latitude = schedule.getLatitude();
                        String longitude = schedule.getLongitude();
                        if (schedule.getLatitude() == null && schedule.getLongitude() == null) {
                            schedule.setDistance(this.activity.getString(R.string.unKnown));
                        } else if (schedule.getLatitude().equalsIgnoreCase("null") && schedule.getLongitude().equalsIgnoreCase("null")) {
                            schedule.setDistance(this.activity.getString(R.string.unKnown));
                        } else if (schedule.getLatitude().equalsIgnoreCase("") && schedule.getLongitude().equalsIgnoreCase("")) {
                            schedule.setDistance(this.activity.getString(R.string.unKnown));
                        } else if (Double.parseDouble(schedule.getLatitude()) == 0.0d && Double.parseDouble(schedule.getLongitude()) == 0.0d) {
                            schedule.setDistance(this.activity.getString(R.string.unKnown));
                        } else {
                            // The distance is stored as text, so a result of 12.5 becomes "12.5".
                            schedule.setDistance("" + Utils.getInstance().calculateDistanceKm(currentLatitude, currentLongitude, latitude, longitude));
                        }
                        // Removing and re-adding at the same index keeps the list size and order,
                        // so i stays valid.
                        this.activity.schedules.remove(i);
                        this.activity.schedules.add(i, schedule);
                    }
                }
            } else {
                for (int i = 0; i < this.activity.schedules.size(); i++) {
                    ScheduleData schedule = this.activity.schedules.get(i);
                    schedule.setDistance(this.activity.getString(R.string.unKnown));
                    this.activity.schedules.remove(i);
                    this.activity.schedules.add(i, schedule);
                }
            }
        } catch (Exception ex) {
            // Any failure while computing distances marks every schedule's distance as unknown.
            for (int i = 0; i < this.activity.schedules.size(); i++) {
                ScheduleData schedule = this.activity.schedules.get(i);
                schedule.setDistance(this.activity.getString(R.string.unKnown));
                this.activity.schedules.remove(i);
                this.activity.schedules.add(i, schedule);
            }
        }
        // Regrouping runs on every path, including the failure path.
        this.activity.scheduleListByDate = ScheduledMeetingsListActivity.groupSchedulesByDate(this.activity);
        ScheduledMeetingsListActivity.refreshAdapter(this.activity);
    }

    /**
     * A mock location computes no distances. The list is refreshed with the values it already
     * holds.
     */
    @Override
    public void onMockLocation() {
        Utils.getInstance().showShortToast(this.activity, this.activity.getResources().getString(R.string.error_fetch_location));
        ScheduledMeetingsListActivity.refreshAdapter(this.activity);
    }
}
