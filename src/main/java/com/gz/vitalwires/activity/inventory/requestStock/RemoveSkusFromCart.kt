package com.gz.vitalwires.activity.inventory.requestStock

import com.gz.vitalwires.dao.ItemsItem

/**
 * Matches on product id. Each match gets zero quantity and loses its detail entry; later removal
 * entries are not checked.
 */
fun removeSkusFromCart(activity: StockRequestCreateActivity, listToRemove: MutableList<ItemsItem?>) {
    for (item in activity.mProductList) {
        for (removeItem in listToRemove) {
            if (item.skuDetail?.product?.id == removeItem?.skuId) {
                item.skuDetail?.quantity = 0.0
                activity.selectedQuantities[item.skuDetail?.product?.id!!] = 0.0
                activity.selectedChildMap.remove(item.skuDetail?.product?.id)
                break
            }
        }
    }
    // Totals are recomputed before the list is redrawn.
    activity.updateTotals()
    activity.setRetailerListAdapter(activity.mProductList)
}
