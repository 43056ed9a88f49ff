package com.gz.vitalwires.location

import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationCallback

class LocationResultCallback(
    private val listenerItInner: LocationProviderAlgorithmForList
) :
    LocationCallback() {
    // Each result is handled on its own thread
    override fun onLocationResult(locationResult: LocationResult) {
        // A new thread per result, so several handleLocation calls may run concurrently in no
        // fixed order.
        LocationDeliveryThread(locationResult, listenerItInner).start()
    }
}
