package com.gz.vitalwires;

import android.app.Activity;

import unnamed.LocationProvider;

class MyScheduleCallback extends LocationProvider {
    private final MyScheduleDetailActivity scheduleActivity;

    MyScheduleCallback(MyScheduleDetailActivity myScheduleDetailActivity, Activity activity) {
        super(activity);
        this.scheduleActivity = myScheduleDetailActivity;
    }

    /**
     * The dialog closes first. The coordinates are stored before saveVisitNote, so the note sees
     * them; accuracy is not kept.
     */
    public void onResult(String lat, String lng, String accuracy) {
        scheduleActivity.hideProgressDialog();
        scheduleActivity.capturedLatitude = lat;
        scheduleActivity.capturedLongitude = lng;
        MyScheduleDetailActivity.saveVisitNote(scheduleActivity);
    }

    /**
     * A mock location only closes the dialog: no coordinates are stored and no note is saved.
     */
    public void onMockLocation() {
        scheduleActivity.hideProgressDialog();
    }
}
