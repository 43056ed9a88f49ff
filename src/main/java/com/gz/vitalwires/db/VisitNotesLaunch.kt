package com.gz.vitalwires.db

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import unnamed.CoroutineDispatchers

internal fun CoroutineScope.visitNotesLaunch(retailerId: Int, page: Int, context: Context) {
    // The fetch and its delivery both run on the work dispatcher, not on the caller's thread.
    launch(CoroutineDispatchers.io()) {
        visitNotesFetch(retailerId,page, context)
    }
}
