package com.gz.vitalwires;

import android.app.Activity;

import unnamed.LocationFinder;

/**
 * Location callback for Distributor_Edit. Only the first real location result starts the save.
 */
class DistributorEditCallback extends LocationFinder {

    final Distributor_Edit editor;

    DistributorEditCallback(Distributor_Edit distributor_edit, Activity activityRef) {

        super(activityRef);
        editor = distributor_edit;
    }


    @Override
    public void onMockLocationDetected() {
        // A mock location closes the progress dialog and saves nothing.
        editor.progressDialog.dismiss();
    }


    @Override
    public void onLocationResult(String location, String lat, String longi) {

        // The loaded flag makes later location results no-ops, so the retailer is saved once.
        if (!editor.loaded) {
            editor.loaded = true;
            editor.progressDialog.setMessage(editor.getString(R.string.saving_retailer, AppController.getInstance().getDistributorLabel()));
            editor.updateLocation(location, lat, longi);
        }
    }


}
