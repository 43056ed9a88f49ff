package com.gz.vitalwires.db

import android.content.Context
import android.os.Handler
import android.os.Looper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers

/**
 * Starts cancelOrderRequest on the background dispatcher; outcomes come back as messages to
 * handler.
 */
fun CoroutineScope.cancelOrderLauncher(

    id: String,

    remark: String,

    handler: Handler,

    ctx: Context
) {

    if (Looper.myLooper() == null) {
        Looper.prepare()
    }

    launch(Dispatchers.IO) {
        cancelOrderRequest(id, remark, handler, ctx)
    }
}
