/*
 * Runs on the UI thread after a location arrives and checks it against the activity's schedule
 * data. Only if that check passes does it check out and back in with the coordinates placed in
 * result; otherwise it just closes the progress dialog.
 */
package com.gz.vitalwires;

import com.gz.vitalwires.dao.LocationFetched;
import com.gz.vitalwires.model.Response.ScheduleData;

class LocationValidatedRunnable implements Runnable {
  final MyScheduleLocationObserver owner;
  final LocationFetched fetched;

  LocationValidatedRunnable(MyScheduleLocationObserver owner, LocationFetched fetched) {
    this.owner = owner;
    this.fetched = fetched;
  }

  @Override
  public void run() {
    ScheduleData scheduleData = owner.activity.scheduleData;
    LocationFetched result = new LocationFetched();
    if (!owner.activity.isActivityLocationValid(
        scheduleData,
        fetched.getLatitude(),
        fetched.getLongitude(),
        fetched.getAccuracy(),
        result,
        "1001")) {
      owner.dialog.dismiss();
      return;
    }
    owner.activity.checkOutThenCheckIn(
        result.getLatitude(),
        result.getLongitude(),
        result.getAccuracy(),
        owner.dialog,
        owner.dao,
        owner.view);
  }
}
