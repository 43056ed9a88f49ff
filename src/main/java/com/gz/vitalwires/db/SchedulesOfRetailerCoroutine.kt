package com.gz.vitalwires.db

import android.content.Context
import android.os.Handler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers

internal fun schedulesOfRetailerCoroutine(
    scope: CoroutineScope,
    retailerId: String,
    limit: String,
    context: Context,
    allowfromDB: Boolean,
    handler: Handler,
) {
    // Runs the load on the IO dispatcher so this call returns at once and the work stays off the
    // caller's thread.
    scope.launch(Dispatchers.IO) {
        schedulesOfRetailerApiCoroutine(retailerId, limit, context, allowfromDB, handler)
    }
}
