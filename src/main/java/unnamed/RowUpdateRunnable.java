/*
 * Captures an activity, a fetched location and a progress dialog at construction. When run, it
 * passes the location and the dialog together to the activity's onLocationFetched in one call.
 */
package unnamed;

import android.app.ProgressDialog;

import com.gz.vitalwires.PromoterMarkAttendance;
import com.gz.vitalwires.dao.LocationFetched;

/**
 * Hands a fetched location and its progress dialog to the attendance screen on the UI thread.
 */
final class RowUpdateRunnable implements Runnable {
    private final PromoterMarkAttendance activity;
    private final LocationFetched locationFetched;
    private final ProgressDialog progressDialog;
    private final int kind;

    RowUpdateRunnable(PromoterMarkAttendance activity, LocationFetched locationFetched, ProgressDialog progressDialog, int kind) {
        this.activity = activity;
        this.locationFetched = locationFetched;
        this.progressDialog = progressDialog;
        this.kind = kind;
    }

    @Override
    public void run() {
        // Both values come from the same construction, so the activity receives the dialog paired
        // with this location.
        activity.onLocationFetched(locationFetched, progressDialog);
    }
}
