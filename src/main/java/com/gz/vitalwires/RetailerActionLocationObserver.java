package com.gz.vitalwires;

import android.app.ProgressDialog;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import com.gz.vitalwires.dao.LocationFetched;
import com.gz.vitalwires.dao.RetailerActionDao;

/**
 * Holds the dialog, the action and the clicked view for RetailersLocationTask, which acts on the
 * location.
 */
class RetailerActionLocationObserver implements Observer {
    final View view;
    final ProgressDialog progressDialog;
    final RetailerActionDao retailerActionDao;
    final RetailersViewActivity activity;

    RetailerActionLocationObserver(RetailersViewActivity retailersViewActivity, ProgressDialog dialog, RetailerActionDao actionDao, View clickedView) {
        activity = retailersViewActivity;
        progressDialog = dialog;
        retailerActionDao = actionDao;
        view = clickedView;
    }

    /**
     * Handles one value only. Every observer the activity holds on its provider's LiveData is
     * removed before the task is posted to the UI thread.
     */
    public void onChanged(@Nullable Object obj) {
        LocationFetched locationFetched = (LocationFetched) obj;
        activity.locationProvider.getAccurateLocation().removeObservers(activity);
        activity.runOnUiThread(new RetailersLocationTask(this, locationFetched));
    }
}
