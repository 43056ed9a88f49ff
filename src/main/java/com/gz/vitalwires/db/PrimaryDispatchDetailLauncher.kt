package com.gz.vitalwires.db

import android.os.Handler
import android.os.Looper
import com.gz.vitalwires.ViewPrimaryDispatch
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers

/**
 * Launches a coroutine to get dispatch detail and send to client.
 *
 * @param id     The dispatch ID.
 * @param handler The handler to notify.
 * @param dispatch The [ViewPrimaryDispatch] instance.
 */
fun CoroutineScope.launchPrimaryDispatchDetail(
    id: String?,
    handler: Handler?,
    dispatch: ViewPrimaryDispatch
) {
    // Prepare a looper for the calling thread only when it has none, because Looper.prepare throws
    // if the thread already has one.
    if (Looper.myLooper() == null) Looper.prepare()
    // The request runs on the IO dispatcher, so the caller is never blocked on the network.
    this.launch(Dispatchers.IO) {
        fetchPrimaryDispatchDetail(id, handler, dispatch)
    }
}
