package com.gz.vitalwires;

import android.app.ProgressDialog;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import com.gz.vitalwires.dao.LocationFetched;

class ProcessPaymentLocationObserver implements Observer {

    final ProcessPaymentActivity activity;
    final ProgressDialog dialog;

    ProcessPaymentLocationObserver(ProcessPaymentActivity activity, ProgressDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    /**
     * The callback method for LiveData that will be called as soon as the location information
     * is generated
     *
     * @param t - The fetched location data
     */
    @Override
    public void onChanged(@Nullable Object t) {
        LocationFetched locationFetched = (LocationFetched) t;
        // Observers are removed first, so only the first location delivered is handled.
        activity.locationProvider.getAccurateLocation().removeObservers(activity);
        // PaymentLocationRunnable is posted to the UI thread so it can update views.
        activity.runOnUiThread(new PaymentLocationRunnable(this, locationFetched));
    }

}
