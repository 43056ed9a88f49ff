package com.gz.vitalwires;

import com.gz.vitalwires.dao.LocationFetched;

/**
 * Checks a fetched fix against the activity's location config. A rejected fix only closes the
 * dialog.
 */
class LocationValidationRunnable implements Runnable {
  final LocationFetched fetchedLocation;
  final LocationObserver parent;

  LocationValidationRunnable(LocationObserver parent, LocationFetched fetched) {
    this.parent = parent;
    this.fetchedLocation = fetched;
  }

  @Override
  public void run() {
    LocationFetched validatedLocation = new LocationFetched();
    if (!parent.activity.isActivityLocationValid(parent.activity.locationConfig,
        fetchedLocation
            .getLatitude(), fetchedLocation.getLongitude(),
        fetchedLocation.getAccuracy(), validatedLocation, "4")) {
      parent.dialog.dismiss();
    } else {
      // Saves the validated copy filled in by the check, not the raw fetched values, and passes
      // the dialog along.
      parent.activity
          .saveLocation(validatedLocation.getLatitude(), validatedLocation.getLongitude(),
              validatedLocation.getAccuracy(), parent.dialog, parent.activity.locationConfig);
    }
  }
}
