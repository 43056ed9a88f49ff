package com.gz.vitalwires

import android.widget.TextView

import com.amazonaws.mobileconnectors.s3.transferutility.TransferService
import com.gz.vitalwires.service.ActivitySyncService
import com.gz.vitalwires.utils.Utils

// Refreshes the pending-sync badge, its label and the sync dialog.
internal fun MenuActivityPromoter.updateSyncIcon(totalCount: TextView, syncText: TextView) {
    // An open dialog is refreshed first so that it shows the current counts.
    if (syncDialog != null && syncDialog!!.isShowing) {
        setSyncDialog()
    }
    // The badge shows both pending counts added together, capped at "9+". For example, 5+7 shows
    // "9+" and 2+1 shows "3".
    if (syncCounts[0] + syncCounts[1] > 0) {
        totalCount.text = if (syncCounts[0] + syncCounts[1] > 9) "9+" else (syncCounts[0] + syncCounts[1]).toString()
        syncMenuItem!!.isVisible = true
        // The "syncing" label needs a connection and either a running transfer or an activity
        // sync.
        if (Utils.getInstance().isOnline(this) && (isMyServiceRunning(TransferService::class.java) ||
            ActivitySyncService.syncInProgress)) {
            syncText.setText(R.string.btn_activity_syncing)
        } else {
            syncText.setText(R.string.btn_activity_sync)
        }
    } else {
        syncMenuItem!!.isVisible = false
        if (syncDialog != null && syncDialog!!.isShowing) {
            if (syncCounts[0] + syncCounts[1] <= 0) {
                // When nothing is left pending, the open dialog closes and a success toast is
                // shown.
                syncDialog!!.dismiss()
                showToast(getString(R.string.sync_successfull))
            }
        }
    }
}
