package com.gz.vitalwires;

import android.app.Activity;

import java.util.Objects;

import unnamed.LocationProvider;

/**
 * Saves a visit note once a location arrives.
 */
class VisitNoteHistoryCallback extends LocationProvider {
    final VisitNoteHistoryActivity noteActivity;

    VisitNoteHistoryCallback(VisitNoteHistoryActivity visitNoteHistoryActivity, Activity activity) {
        super(activity);
        this.noteActivity = visitNoteHistoryActivity;
    }

    /**
     * accuracy is not used.
     */
    @Override
    public void onResult(String latitude, String longitude, String accuracy) {
        this.noteActivity.progressDialog.dismiss();
        // The coordinates are set on the activity before saveNote runs.
        this.noteActivity.latitude = latitude;
        this.noteActivity.longitude = longitude;
        Objects.requireNonNull(this.noteActivity);
        VisitNoteHistoryActivity.saveNote(this.noteActivity);
    }

    @Override
    public void onMockLocation() {
        this.noteActivity.progressDialog.dismiss();
    }
}
