package com.gz.vitalwires.db

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers

internal fun CoroutineScope.visitNotesLaunch(retailerId: Int, page: Int, context: Context) {
    // The fetch and its delivery both run on the work dispatcher, not on the caller's thread.
    launch(Dispatchers.IO) {
        visitNotesFetch(retailerId,page, context)
    }
}
