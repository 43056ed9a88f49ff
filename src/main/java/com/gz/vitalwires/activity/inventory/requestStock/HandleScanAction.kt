package com.gz.vitalwires.activity.inventory.requestStock

import android.util.Log
import com.gz.vitalwires.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import unnamed.Dt

suspend fun handleScanAction(activity: StockRequestCreateActivity) {
    val scanner = Dt(activity).apply {
        // Scan setup before starting
        f(Dt.e)
        e(0)

    }

    // The scanner is started on the main thread. Any exception is logged and shown as a toast
    // instead of being thrown.
    withContext(Dispatchers.Main) {
        try {
            scanner.c()
        } catch (e: Exception) {
            Log.e("Scanner", "Failed to start scanner", e)
            activity.showToast(activity.getString(R.string.something_went_wrong_exclam))
        }

    }
}
