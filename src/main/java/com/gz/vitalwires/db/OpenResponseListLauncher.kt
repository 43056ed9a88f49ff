package com.gz.vitalwires.db

import android.content.Context
import android.os.Handler
import android.os.Looper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers

fun CoroutineScope.launchOpenResponseList(
    campaignId: String?,
    toDate: String?,
    ctx: Context,
    handler: Handler
) {
    // Looper.prepare throws if the thread already has a Looper, so it runs only when none exists.
    if (Looper.myLooper() == null) {
        Looper.prepare()
    }

    launch(Dispatchers.IO) {
        fetchOpenResponseList(campaignId, toDate, ctx, handler)
    }
}
