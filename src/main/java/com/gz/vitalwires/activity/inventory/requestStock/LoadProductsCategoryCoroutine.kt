package com.gz.vitalwires.activity.inventory.requestStock

import com.gz.vitalwires.db.DBManagerKotlin

/**
 * Branch of [StockRequestCreateActivity.loadProductsCategory]
 */
internal class LoadProductsCategoryCoroutine(private val activity: StockRequestCreateActivity) {
    /**
     * Hands the activity itself to the shared DB manager to load product categories.
     */
    operator fun invoke() {
        DBManagerKotlin.sharedInstance.loadProductCategories(activity)
    }
}
