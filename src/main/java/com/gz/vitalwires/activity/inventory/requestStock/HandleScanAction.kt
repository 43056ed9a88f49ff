package com.gz.vitalwires.activity.inventory.requestStock

import android.util.Log
import com.gz.vitalwires.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import com.google.zxing.integration.android.IntentIntegrator

suspend fun handleScanAction(activity: StockRequestCreateActivity) {
    val scanner = IntentIntegrator(activity).apply {
        // Scan setup before starting
        setDesiredBarcodeFormats(IntentIntegrator.ALL_CODE_TYPES)
        setCameraId(0)

    }

    // The scanner is started on the main thread. Any exception is logged and shown as a toast
    // instead of being thrown.
    withContext(Dispatchers.Main) {
        try {
            scanner.initiateScan()
        } catch (e: Exception) {
            Log.e("Scanner", "Failed to start scanner", e)
            activity.showToast(activity.getString(R.string.something_went_wrong_exclam))
        }

    }
}
