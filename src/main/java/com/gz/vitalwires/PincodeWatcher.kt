package com.gz.vitalwires

import android.text.Editable
import android.text.TextWatcher
import java.util.Timer

/**
 * Debounces pincode edits: each change cancels any pending check and, when a check is still
 * needed, schedules a new one after pollIntervalMillis.
 */
class PincodeWatcher(private val retailerActivity: RetailerCreateKt3) : TextWatcher {
    override fun beforeTextChanged(
        s: CharSequence,
        start: Int,
        count: Int,
        after: Int
    ) {
    }

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
    override fun afterTextChanged(s: Editable) {
        with(retailerActivity.binding) {
            val pincode = editPincode.text.toString().trim()
            // Returns before the pending timer is cancelled, so a locked field leaves any
            // scheduled check in place.
            if (!editPincode.isFocusable || !editPincode.isClickable) return
            retailerActivity.refreshTimer?.let {
                it.cancel()
                it.purge()
            }
            retailerActivity.refreshTimer = null
            if (pincode.isEmpty()) return
            // With a fixed location, the retailer's unchanged stored pincode needs no fresh check.
            if ((retailerActivity.isAddressFetched && !retailerActivity.retailer.pincode.isNullOrEmpty() && retailerActivity.retailer.pincode == pincode)) return
            retailerActivity.refreshTimer = Timer()
            retailerActivity.refreshTimer?.schedule(
                PincodeCheckTask(
                    retailerActivity, pincode
                ), retailerActivity.POLL_INTERVAL_MS
            )
        }
    }

}
