package com.gz.vitalwires.db

import android.content.Context
import android.os.Handler
import android.os.Looper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers
import unnamed.DataNotifier

/**
 * Launches a coroutine to fetch golden points and send to client.
 *
 * @param context   The context; must be a [DataNotifier].
 * @param retailerId     The retailer ID.
 * @param handler The handler to notify.
 */
fun CoroutineScope.launchProductCategoryType(
    context: Context,
    retailerId: String?,
    handler: Handler?
) {
    // A context that is not a DataNotifier throws ClassCastException here, before any coroutine
    // starts.
    context as DataNotifier<*>
    // Looper.prepare throws if the thread already has a looper, so it is called only when none
    // exists.
    if (Looper.myLooper() == null) Looper.prepare()
    this.launch(Dispatchers.IO) {
        fetchProductCategoryType(retailerId, handler, context)
    }
}
