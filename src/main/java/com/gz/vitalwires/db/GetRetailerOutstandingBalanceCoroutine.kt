package com.gz.vitalwires.db

import android.content.Context
import kotlinx.coroutines.launch
import unnamed.ContextProvider
import unnamed.CoroutineDispatchers

/**
 * Runs the fetch on the default dispatcher; cancelling the returned job cancels it too.
 */
fun ContextProvider.getRetailerOutstandingBalanceCoroutine(retailerId: Int, distributorId: String, context: Context) = coroutineScope.launch {
    launch(CoroutineDispatchers.defaultDispatcher) {
        fetchOutstandingBalance(retailerId, distributorId, context)
    }
}
