package com.gz.vitalwires.db

import android.content.Context
import com.gz.vitalwires.dao.RetailerStatus
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import unnamed.Consumer2
import kotlinx.coroutines.Dispatchers

fun CoroutineScope.launchRetailerStatusCount(
    statusPasser: Consumer2<RetailerStatus?>?,
    context: Context
) {
    // The fetch runs on the background dispatcher; it switches to the main dispatcher itself for
    // delivery.
    launch(Dispatchers.IO) {
        fetchRetailerStatusCount(statusPasser, context)
    }
}
