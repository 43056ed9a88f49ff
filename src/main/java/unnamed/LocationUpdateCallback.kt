package unnamed

import com.google.android.gms.location.LocationCallback

import com.google.android.gms.location.LocationResult

class LocationUpdateCallback(private val owner: LocationFinder) : LocationCallback() {

   /**
    * lastLocation is checked before use; a result without one is dropped and the owner is not
    * called.
    */
   override fun onLocationResult(locationResult: LocationResult) {
      if (locationResult.lastLocation != null) {
         val location = locationResult.lastLocation!!
         owner.onLocationReceived(location)
      }
   }
}
