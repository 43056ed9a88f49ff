package com.gz.vitalwires.db

import android.os.Looper
import com.gz.vitalwires.model.LastOrderResponse
import com.gz.vitalwires.rest.ApiClient
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun getLastStockRequest(distid: String,
                                onError: (String) -> Unit,
                                parser: (LastOrderResponse) -> Unit,
                                ) {

    try {
        // Gives the calling thread a Looper if it has none.
        if (Looper.myLooper() == null)
            Looper.prepare()
        val apiCalling = ApiClient.getApiInterface(0, 0)?.getLastStockRequest(distid)

        // The request runs on the caller's context; both callbacks run on the main thread.
        withContext(Dispatchers.Main) {
            // switch to the Main thread and update the UI
            handleLastStockResponse(apiCalling, parser, onError,)

        }




    } catch (e: Exception) {
        // Failures in the request or the callbacks end up here.
        onError.invoke(e.message.toString())
    }


}
