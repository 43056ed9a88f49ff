package com.gz.vitalwires.db

import android.content.Context
import android.os.Handler
import android.os.Looper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers

internal fun CoroutineScope.viewCreditLaunch(id: String, type: String, handlerCallBack: Handler, ctx: Context) {
    // Looper.prepare() throws if the thread already has a Looper, so it is only called when the
    // thread has none.
    if (Looper.myLooper() == null) {
        Looper.prepare()
    }
    launch(Dispatchers.IO) {
        viewCreditFetch(id, type, handlerCallBack, ctx)
    }
}
