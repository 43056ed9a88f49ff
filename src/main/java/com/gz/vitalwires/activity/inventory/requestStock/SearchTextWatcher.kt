package com.gz.vitalwires.activity.inventory.requestStock

import android.text.Editable
import android.text.TextWatcher
import unnamed.SwitchRunnable

/**
 * Debounces the search input: each keystroke cancels the pending search task, and a new one
 * runs after 300 ms, or 700 ms in barcode mode.
 */
class SearchTextWatcher internal constructor(private val activity: StockRequestCreateActivity) :
    TextWatcher {
    override fun beforeTextChanged(cs: CharSequence?, start: Int, before: Int, count: Int) {
    }

    /**
     * Each edit cancels the pending search before afterTextChanged posts a new one.
     */
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        if (activity.searchRunnable != null)
            activity.mainHandler.removeCallbacks(activity.searchRunnable!!)
    }

    override fun afterTextChanged(s: Editable?) {
        // The stored runnable is the one the next keystroke cancels.
        activity.searchRunnable = SwitchRunnable(activity, s, 8)
        // Barcode mode waits 700 ms instead of 300 ms before searching.
        activity.mainHandler.postDelayed(activity.searchRunnable!!, (if (activity.regexSkuErpId.isNotEmpty()) 700 else 300).toLong())
    }
}
