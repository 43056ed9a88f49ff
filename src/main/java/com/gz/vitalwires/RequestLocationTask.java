package com.gz.vitalwires;

import com.gz.vitalwires.location.LocationProviderAlgorithm;

import unnamed.AppUtils;

/**
 * Asks the location provider for its most accurate location, passing the current time in
 * milliseconds.
 */
class RequestLocationTask implements Runnable {
    final OrderSummaryViewTypeActivity activity;
    final LocationProviderAlgorithm locationProvider;

    RequestLocationTask(OrderSummaryViewTypeActivity activity, LocationProviderAlgorithm provider) {
        this.activity = activity;
        this.locationProvider = provider;
    }

    @Override
    public void run() {
        AppUtils.formatDate(System.currentTimeMillis(), "dd-MM-yyyy hh:mm:ss");
        locationProvider.getMostAccurateLocation(System.currentTimeMillis());
    }
}
