package com.gz.vitalwires.activity.inventory.requestStock

/**
 * Branch of [StockRequestCreateActivity.onSearchProduct]
 */
internal class OnSearchProductSetCoroutine(private val activity: StockRequestCreateActivity) {
    operator fun invoke() {
        // Puts the full product list back in the adapter and leaves filterSearch set.
        activity.expandableAdapter?.setProductList(activity.mProductList)
        activity.filterSearch = true
    }
}
