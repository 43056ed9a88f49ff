package com.gz.vitalwires;

import android.content.Intent;

import com.gz.vitalwires.dao.Retailer;
import com.gz.vitalwires.location.LocationProviderAlgorithm;

import unnamed.DrawerMenuItem;

/**
 * Drawer screen that also fetches the device location, the way LocationActivity does for screens
 * without a drawer. locationViewModel is the same provider as locationProvider (screens use either
 * name). Both stay null until the thread started by startFetchingLocation assigns them.
 * Side-menu clicks are handled by BaseDrawerActivity, so the onMenuItemClicked hook does nothing
 * unless a subclass overrides it.
 */
public abstract class BaseActivity2 extends BaseDrawerActivity {

    public LocationProviderAlgorithm locationProvider;
    public LocationProviderAlgorithm locationViewModel;
    private boolean destroyed;

    @Override
    protected void onMenuItemClicked(int position, DrawerMenuItem item) {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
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
            locationViewModel = null;
        }
    }

    /**
     * Each call builds a new provider on a new thread, starts it and asks it for a fix, which
     * arrives through its accurateLocation. A null retailer passes null latitude, longitude and id.
     */
    public void startFetchingLocation(Retailer retailer) {
        Thread thread = new Thread() {
            @Override
            public void run() {
                LocationProviderAlgorithm provider;
                if (retailer != null)
                    provider = new LocationProviderAlgorithm(BaseActivity2.this, retailer.getLatitude(), retailer.getLongitude(), retailer.getId());
                else
                    provider = new LocationProviderAlgorithm(BaseActivity2.this, null, null, null);
                synchronized (BaseActivity2.this) {
                    if (destroyed)
                        return;
                    if (locationProvider != null)
                        locationProvider.stopLocationUpdates();
                    locationProvider = provider;
                    locationViewModel = provider;
                    provider.start();
                }
                provider.getMostAccurateLocation(System.currentTimeMillis());
            }
        };
        thread.start();
    }
}
