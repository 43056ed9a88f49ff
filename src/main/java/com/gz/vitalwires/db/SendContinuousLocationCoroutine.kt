package com.gz.vitalwires.db

import com.gz.vitalwires.dao.SendContinuousLocation
import com.gz.vitalwires.rest.ApiClient
import com.gz.vitalwires.service.continuousLocation.BackGroundLocationFetchService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.Dispatchers

class SendContinuousLocationCoroutine(
    private val continuousLocation: SendContinuousLocation,
    private val service: BackGroundLocationFetchService,
) {

    fun start(scope: CoroutineScope) {
        scope.launch(Dispatchers.IO) {
            try {
                val myResponse = ApiClient.getService(0, 0)?.sendContinuousLocation(true, continuousLocation)
            } catch (e: Exception) {
                // Ignored; the service is stopped either way
            }

            // This runs only after the send attempt ends, successfully or not, and stopSelf is
            // called on the main thread.
            withContext(Dispatchers.Main) {
                service.stopSelf()
            }
        }
    }
}
