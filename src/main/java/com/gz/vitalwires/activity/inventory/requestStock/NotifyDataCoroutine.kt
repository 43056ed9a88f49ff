package com.gz.vitalwires.activity.inventory.requestStock

import com.gz.vitalwires.model.responseKT.ItemsItem

/**
 * Branch of [StockRequestCreateActivity.notifyData]
 */
internal class NotifyDataCoroutine(
    private val activity: StockRequestCreateActivity,
    private val productList: ArrayList<ItemsItem>
) {
    operator fun invoke() {
        // The dialog is dismissed before appending, so it closes even when the adapter is null.
        activity.hideProgressDialog()
        activity.expandableAdapter?.appendProducts(productList)
        activity.isLoadMoreEnabled = true
    }
}
