package com.gz.vitalwires;

import com.gz.vitalwires.dao.LocationFetched;

class RetailerLocationRunnable implements Runnable {
    final RetailerLocationObserver holder;
    final LocationFetched location;

    RetailerLocationRunnable(RetailerLocationObserver holder, LocationFetched location) {
        this.holder = holder;
        this.location = location;
    }

    @Override // java.lang.Runnable
    public void run() {
        // Saves the observer's retailer edit with the fetched latitude, longitude and accuracy.
        Retailer_Edit.saveRetailerDetails(this.holder.retailerEdit, this.location.getLatitude(), this.location.getLongitude(), this.location.getAccuracy());
    }
}
