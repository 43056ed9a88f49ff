package com.gz.vitalwires;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import com.gz.vitalwires.dao.LocationFetched;

class RetailerLocationObserver implements Observer{
    final Retailer_Edit retailerEdit;

    RetailerLocationObserver(Retailer_Edit edit){
        this.retailerEdit = edit;
    }

    @Override
    public void onChanged(@Nullable Object o) {
        final LocationFetched it = (LocationFetched)o;
        // Stops observing after the first location so later fixes don't trigger again.
        retailerEdit.locationProvider.getAccurateLocation().removeObservers(retailerEdit);
        retailerEdit.runOnUiThread(new RetailerLocationRunnable(this, it));
    }
}
