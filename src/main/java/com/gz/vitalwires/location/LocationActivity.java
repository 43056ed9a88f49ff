package com.gz.vitalwires.location;

import android.content.Intent;

import androidx.lifecycle.MutableLiveData;

import com.gz.vitalwires.PermissionGateActivity;
import com.gz.vitalwires.dao.Retailer;

/**
 * Owns the location provider and passes activity results and teardown on to it. The field stays
 * null until the thread in startFetchingLocation assigns it.
 */
public class LocationActivity extends PermissionGateActivity {

    public LocationProviderAlgorithm locationProvider;
    private boolean destroyed;

    /**
     * Posted true once the provider exists, so observers can tell when locationProvider has been
     * assigned.
     */
    MutableLiveData<Boolean> isLocationProviderReady = new MutableLiveData<>();

    public LocationActivity() {
    }

    public MutableLiveData<Boolean> getIsLocationProviderReady() {
        return isLocationProviderReady;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The provider may be null here, either before startFetchingLocation has run or after
        // onDestroy has cleared it.
        if (locationProvider != null)
            locationProvider.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        synchronized (this) {
            destroyed = true;
            if (locationProvider != null)
                locationProvider.stopLocationUpdates();
            locationProvider = null;
        }
    }

    /**
     * Each call builds a new provider on a new thread. A null retailer passes null latitude,
     * longitude and id.
     */
    public void startFetchingLocation(Retailer retailer) {
        Thread thread = new Thread() {
            @Override
            public void run() {
                super.run();
                LocationProviderAlgorithm provider;
                if (retailer != null)
                    provider = new LocationProviderAlgorithm(LocationActivity.this, retailer.getLatitude(), retailer.getLongitude(), retailer.getId());
                else
                    provider = new LocationProviderAlgorithm(LocationActivity.this, null, null, null);

                synchronized (LocationActivity.this) {
                    if (destroyed)
                        return;
                    if (locationProvider != null)
                        locationProvider.stopLocationUpdates();
                    locationProvider = provider;

                    // This uses postValue because it runs off the main thread. Readiness is posted
                    // before start() is called.
                    isLocationProviderReady.postValue(true);

                    provider.start();
                }

            }
        };
        thread.start();
    }

}
