package unnamed;

import kotlin.jvm.internal.Intrinsics;

import android.app.ProgressDialog;

import androidx.lifecycle.Observer;

import com.gz.vitalwires.PromoterMarkAttendance;
import com.gz.vitalwires.dao.LocationFetched;

public final class PromoterAttendanceLocationObserver implements Observer {
    public final PromoterMarkAttendance activity;
    public final ProgressDialog progressDialog;

    public PromoterAttendanceLocationObserver(PromoterMarkAttendance activity, ProgressDialog progressDialog) {
        this.activity = activity;
        this.progressDialog = progressDialog;
    }

    @Override
    public final void onChanged(Object value) {
        PromoterMarkAttendance activity = this.activity;
        ProgressDialog progressDialog = this.progressDialog;
        LocationFetched locationFetched = (LocationFetched) value;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        // Observers are removed on the first delivery, so one location is handled per
        // registration. The rest of the work is posted to the UI thread along with the progress
        // dialog.
        activity.locationProvider.getAccurateLocation().removeObservers(activity);
        activity.runOnUiThread(new RowUpdateRunnable(activity, locationFetched, progressDialog, 2));
    }
}
