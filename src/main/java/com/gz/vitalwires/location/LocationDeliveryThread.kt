package com.gz.vitalwires.location

import com.google.android.gms.location.LocationResult

class LocationDeliveryThread(private val locationResult: LocationResult, private val listenerItInner: LocationProviderAlgorithmForList) : Thread() {
    override fun run() {
        // Only the batch's last location is forwarded; a null lastLocation forwards nothing.
        if (locationResult.lastLocation != null) {
            val locItem = locationResult.lastLocation
            listenerItInner.handleLocation(locItem!!)
        }
    }
}
