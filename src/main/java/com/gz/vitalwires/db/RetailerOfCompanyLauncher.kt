package com.gz.vitalwires.db

import android.content.Context
import android.os.Handler
import android.os.Looper
import kotlinx.coroutines.launch
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

fun CoroutineScope.launchRetailerOfCompany(
    subType: String,
    searchKeyword: String,
    page: Int,
    context: Context,
    handlerCallBack: Handler?
) {
    // Looper.prepare throws if the thread already has a looper, so it is prepared only when one is
    // missing.
    if (Looper.myLooper() == null) Looper.prepare()
    launch(Dispatchers.IO) {
        fetchRetailerOfCompany(subType, searchKeyword, page, context, handlerCallBack)
    }
}
