package com.gz.vitalwires.activity.inventory.requestStock

/**
 * Branch of [StockRequestCreateActivity.readBarcode]
 */
internal class ReadBarcodeCoroutine(
    private val activity: StockRequestCreateActivity,
    private val processedContent: String
) {
    operator fun invoke() {
        // Clears focus first, then writes the scanned content into the search field.
        activity.mBinding.etSearch.clearFocus()
        activity.mBinding.etSearch.setText(processedContent)
    }
}
