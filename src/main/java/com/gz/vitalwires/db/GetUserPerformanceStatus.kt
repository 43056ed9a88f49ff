package com.gz.vitalwires.db

import android.content.Context
import android.os.Handler
import android.os.Looper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers

internal fun CoroutineScope.getUserPerformanceStatus(
    id: String,
    viewType: Int?,
    date: String,
    handlerCallBack: Handler,
    ctx: Context,
) {
    // Looper.prepare() throws when a Looper already exists, so this guard is required.
    if ( Looper.myLooper() == null) {
        Looper.prepare()
    }
    // Returns at once; the reply reaches handlerCallBack on the main dispatcher.
    launch(Dispatchers.IO) {
        loadUserPerformanceStatus(
            id,
            viewType,
            date,
            handlerCallBack,
            ctx,
        )
    }
}
