package unnamed

import com.google.android.gms.location.LocationCallback

import com.google.android.gms.location.LocationResult

class ProviderLocationCallback internal constructor(private val locProvider: LocationProvider) :
    LocationCallback() {

    /**
     * Only the newest location of each batch is forwarded. A batch without one is ignored.
     */
    override fun onLocationResult(locationResult: LocationResult) {
        if (locationResult.lastLocation != null) {
            locProvider.onLocation(locationResult.lastLocation!!)
        }
    }
}
