package com.gz.vitalwires.activity.inventory.requestStock

import java.util.regex.Pattern
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Trims the scanned/typed barcode and applies the optional regex (first group), then processes
 * the result on the main thread.
 */
internal suspend fun StockRequestCreateActivity.readBarcodeContent(content: String) {
    val barcodeContent = try {
        if (regexSkuErpId.isNotEmpty()) {
            val p = Pattern.compile(regexSkuErpId)
            val m = p.matcher(content.trim())
            if (m.find()) m.group(1) else content.trim()
        } else content.trim()
    } catch (pe: Exception) {
        // An invalid regex, or one with no group 1, throws and falls back to the trimmed input.
        content.trim()
    }
    withContext(Dispatchers.Main) {
        ReadBarcodeCoroutine(this@readBarcodeContent, barcodeContent)()
    }
}
