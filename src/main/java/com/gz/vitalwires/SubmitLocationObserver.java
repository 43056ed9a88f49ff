package com.gz.vitalwires;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import com.gz.vitalwires.dao.LocationFetched;

class SubmitLocationObserver implements Observer {
    final SubmitFeedback_Promoter promoter;

    SubmitLocationObserver(SubmitFeedback_Promoter parent) {
        this.promoter = parent;
    }

    @Override
    public void onChanged(@Nullable Object locationObj) {
        LocationFetched locationObj2 = (LocationFetched) locationObj;
        // Removes every observer registered under the promoter's lifecycle, so only the first
        // location delivered is saved.
        promoter.locationViewModel.getAccurateLocation().removeObservers(promoter);
        promoter.runOnUiThread(new LocationSaveRunnable(this,locationObj2));
    }
}
