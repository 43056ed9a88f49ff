package com.gz.vitalwires;

import android.app.Activity;

import unnamed.LocationProvider;

class ChangeStageCallback extends LocationProvider {
    private final ChangeStageActivity changeStageActivity;

    ChangeStageCallback(ChangeStageActivity changeStageActivity, Activity activity) {
        super(activity);
        this.changeStageActivity = changeStageActivity;
    }

    /**
     * Coordinates and accuracy are stored before saveVisitNote runs, so the note is saved with
     * them.
     */
    public void onResult(String lat, String lng, String accuracy) {
        changeStageActivity.progressDialog.dismiss();
        changeStageActivity.latitude = lat;
        changeStageActivity.longitude = lng;
        changeStageActivity.locationAccuracy = accuracy;
        ChangeStageActivity.saveVisitNote(changeStageActivity);
    }

    /**
     * A mock location only dismisses the dialog; nothing is stored and no note is saved.
     */
    public void onMockLocation() {
        changeStageActivity.progressDialog.dismiss();
    }
}
