package com.gz.vitalwires;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import com.gz.vitalwires.dao.LocationFetched;

class FeedbackLocationObserver implements Observer {
    final SubmitFeedbackActivity activity;

    FeedbackLocationObserver(SubmitFeedbackActivity submitFeedbackActivity) {
        activity = submitFeedbackActivity;
    }

    /**
     * Handles one value only. removeObservers(activity) detaches every observer this activity
     * holds on that LiveData, so later fixes are ignored. The result is handled on the UI thread.
     */
    public void onChanged(@Nullable Object obj) {
        LocationFetched locationFetched = (LocationFetched) obj;
        this.activity.locationProvider.getAccurateLocation().removeObservers(activity);
        activity.runOnUiThread(new FeedbackLocationResolver(this, locationFetched));
    }
}
