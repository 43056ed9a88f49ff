package com.gz.vitalwires.db

import android.content.Context
import com.gz.vitalwires.notification.NotificationBean
import kotlinx.coroutines.launch
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import unnamed.ListReceiver
import unnamed.ResponseRouter

/**
 * Fetch paginated notifications from API, persist to local DB, and notify caller.
 *
 * Flow:
 * 1. Check network → if unavailable notify the caller right away
 * 2. Launch coroutine on a background dispatcher
 * 3. Call API (getNotification)
 * 4. Handle error/failure → notify the caller
 * 5. Get local SQLiteDataSource singleton, copy the API NotificationBean list into DB NotificationBean list
 * 6. Insert all notifications into SQLite
 * 7. Fetch filtered or all local notifications based on filterText
 * 8. Notify caller with local DB data
 */
@JvmOverloads
fun DBManagerKotlin.Companion.getNotifications(scope: CoroutineScope, ctx: Context, page: Int, filterText: ArrayList<String> = ArrayList<String>()) {
    // Reset per request so an earlier timeout does not carry over.
    DBManager.hasTimeoutError = false
    // The empty list is passed through every callback for this request.
    val been = ArrayList<NotificationBean>()
    // When offline, the caller is told at once through the low-network key, and no coroutine
    // starts.
    if (!DBManager.isNetworkConnected(ctx)) {
        ResponseRouter(
            ctx,
            null,
            "listpasser",
            "list_with_data_low_net",
            null,
            ctx as ListReceiver<NotificationBean>?,
            null,
            been,
            page
        ).notifyResult()
        return
    }
    // The network call runs off the main thread. Callbacks switch back to main themselves.
    scope.launch(Dispatchers.IO) { fetchNotifications(page, ctx, been, filterText) }
}
