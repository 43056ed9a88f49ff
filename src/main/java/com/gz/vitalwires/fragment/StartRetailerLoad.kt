package com.gz.vitalwires.fragment

import kotlinx.coroutines.launch
import unnamed.CoroutineDispatchers
import unnamed.CoroutineUtils

internal fun CustomerTargetFragment.startRetailerLoad() {
    // Each job is registered for cancellation; with no observer it still runs, untracked.
    jobCancelObserver?.addJob(CoroutineUtils.createScope(CoroutineDispatchers.ioDispatcher).launch {
        finishRetailerLoad()
    })
    // Without an activity nothing is fetched, though the finishing job is already launched.
    val activity = activity ?: return
    // The progress view only appears for the first page.
    if (pageNumber == 1) {
        activity.runOnUiThread { showProgress(this) }
    }

    jobCancelObserver?.addJob(CoroutineUtils.createScope(CoroutineDispatchers.mainDispatcher()).launch {
        loadRetailerVisitTargets(activity)
    })
}
