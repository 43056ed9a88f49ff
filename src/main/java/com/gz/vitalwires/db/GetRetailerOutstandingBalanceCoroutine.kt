package com.gz.vitalwires.db

import android.content.Context
import kotlinx.coroutines.launch
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

/**
 * Runs the fetch on the default dispatcher; cancelling the returned job cancels it too.
 */
fun CoroutineScope.getRetailerOutstandingBalanceCoroutine(retailerId: Int, distributorId: String, context: Context) = launch {
    launch(Dispatchers.Default) {
        fetchRetailerOutstandingBalance(retailerId, distributorId, context)
    }
}
