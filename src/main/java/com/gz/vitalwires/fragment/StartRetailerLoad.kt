package com.gz.vitalwires.fragment

import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.Dispatchers
import unnamed.CoroutineUtils

internal fun CustomerTargetFragment.startRetailerLoad() {
    // Without an activity nothing is fetched or finished.
    val activity = activity ?: return
    // The progress view only appears for the first page.
    if (pageNumber == 1) {
        activity.runOnUiThread { showProgress(this) }
    }

    // Each job is registered for cancellation; with no observer it still runs, untracked.
    jobCancelObserver?.addJob(CoroutineUtils.createScope(Dispatchers.Main).launch {
        loadRetailerVisitTargets(activity)
        withContext(Dispatchers.IO) {
            finishRetailerLoad()
        }
    })
}
