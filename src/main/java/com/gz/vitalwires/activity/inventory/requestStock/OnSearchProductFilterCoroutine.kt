package com.gz.vitalwires.activity.inventory.requestStock

import com.gz.vitalwires.model.responseKT.ItemsItem

/**
 * Branch of [StockRequestCreateActivity.onSearchProduct]
 */
internal class OnSearchProductFilterCoroutine(
    private val activity: StockRequestCreateActivity,
    private val filterList: ArrayList<ItemsItem>
) {
    operator fun invoke() {
        // Setting filterSearch sends later searches down the database branch of
        // OnSearchProductCoroutine.
        activity.expandableAdapter?.setProductList(filterList)
        activity.filterSearch = true
    }
}
