/*
 * Observes the location provider's accurate-location stream for a schedule check-in. It holds the
 * dialog, DAO and view that LocationValidatedRunnable reads later.
 */
package com.gz.vitalwires;

import android.app.ProgressDialog;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import com.gz.vitalwires.dao.LocationFetched;
import com.gz.vitalwires.dao.RetailerActionDao;

class MyScheduleLocationObserver implements Observer {
  final MyScheduleDetailActivity activity;
  final ProgressDialog dialog;
  final RetailerActionDao dao;
  final View view;

  MyScheduleLocationObserver(MyScheduleDetailActivity activity, ProgressDialog dialog,
      RetailerActionDao dao, View view) {
    this.activity = activity;
    this.dialog = dialog;
    this.dao = dao;
    this.view = view;
  }

  @Override
  public void onChanged(@Nullable Object o) {
    LocationFetched fetched = (LocationFetched) o;

    // Observers are removed at once, so only the first location delivered drives a check-in and
    // later updates are ignored.
    activity.locationProvider.getAccurateLocation().removeObservers(activity);
    activity.runOnUiThread(new LocationValidatedRunnable(this, fetched));
  }
}
