package com.gz.vitalwires.db

import android.os.Looper
import com.gz.vitalwires.dao.VanStockUpdateRequest
import com.gz.vitalwires.response.BaseApiResponse
import com.gz.vitalwires.rest.ApiClient
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Main coroutine network call. It asynchronously calls the server endpoint to update van stock.
 */
suspend fun updateVanStock(request: VanStockUpdateRequest, onError: (String) -> Unit, parser: (BaseApiResponse) -> Unit) {
    try {
        // Only prepare a Looper when the thread has none, since preparing twice throws.
        if(Looper.myLooper() == null)
            Looper.prepare()
        val response = ApiClient.getApiInterface(0.toLong(), 0.toLong())?.updateVanInventoryStock(request)
        // The result goes to the screen's callbacks, which touch its views: on the main thread.
        withContext(Dispatchers.Main) {
            updateVanStockResult(response, parser, onError)
        }
    }catch (exception:Exception) {
        withContext(Dispatchers.Main) {
            onError(exception.message.toString())
        }
    }
}
