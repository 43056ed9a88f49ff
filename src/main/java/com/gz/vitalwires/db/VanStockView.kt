package com.gz.vitalwires.db

import android.os.Looper
import com.gz.vitalwires.dao.VanStockViewResponse
import com.gz.vitalwires.rest.ApiClient
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun fetchVanStockView(
    stockId: Int,
    onError: (String) -> Unit,
    parser: (VanStockViewResponse) -> Unit
) {
    try {
        // Looper.prepare throws if the thread already has a Looper, so it is called only when none
        // exists.
        if (Looper.myLooper() == null) {
            Looper.prepare()
        }
        val apiCalling = ApiClient.getApiInterfaceFor(0, 0)?.getVanInventoryView(stockId)
        // Callbacks for a completed call run on the main thread, while exceptions reach onError on
        // the calling thread.
        withContext(Dispatchers.Main) {
            handleVanStockViewResponse(apiCalling, parser, onError)
        }
    } catch (e: Exception) {
        onError.invoke(e.message.toString())
    }
}
