package com.gz.vitalwires.db

import android.content.Context
import android.os.Handler
import android.os.Looper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

fun getCustomerList_Approved_UnApproved(
    date: String?,
    ctx: Context,
    handler: Handler
) = CoroutineScope(Dispatchers.IO).launch {
    // Looper.prepare throws on a thread that already has a Looper, hence the check.
    if (Looper.myLooper() == null) {
        Looper.prepare()
    }
    // Fire-and-forget; the returned Job is the only way to cancel the fetch.
    launch(Dispatchers.IO) {
        customerListFetch(date, ctx, handler)
    }
}
