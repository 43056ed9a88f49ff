package com.gz.vitalwires.db

import android.content.Context
import android.os.Looper
import com.gz.vitalwires.model.responseKT.ScheduleActivityItem
import com.gz.vitalwires.sqlite.DataStoreManager
import java.util.Calendar
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers
import unnamed.DataNotifier

/**
 * Starts the schedule activity load on the IO dispatcher and returns without waiting for it to
 * finish.
 */
internal fun CoroutineScope.loadScheduleActivityList(
    ctx: Context,
    listParser: DataNotifier<ScheduleActivityItem>?,
    mDataStore: DataStoreManager?,
    databaseTime: String?,
    userId: String?,
    calender: Calendar
) {
    // Gives the calling thread a Looper only if it lacks one, because Looper.prepare throws when
    // one already exists.
    if (Looper.myLooper() == null) Looper.prepare()
    launch(Dispatchers.IO) {
        scheduleActivityListCoroutine(ctx, listParser, mDataStore, databaseTime, userId, calender)
    }
}
