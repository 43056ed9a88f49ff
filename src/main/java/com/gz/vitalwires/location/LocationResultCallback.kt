package com.gz.vitalwires.location

import com.google.android.gms.location.LocationResult
import unnamed.Wx

class LocationResultCallback(
    private val listenerItInner: LocationProviderAlgorithmForList
) :
    Wx() {
    // Each result is handled on its own thread
    override fun a(locationResult: LocationResult) {
        // A new thread per result, so several handleLocation calls may run concurrently in no
        // fixed order.
        LocationDeliveryThread(locationResult, listenerItInner).start()
    }
}
