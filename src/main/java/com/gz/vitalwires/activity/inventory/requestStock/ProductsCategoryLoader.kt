package com.gz.vitalwires.activity.inventory.requestStock

import com.gz.vitalwires.db.DBManager

/**
 * Loads the SKU category list through DBManager, passing null as its second argument.
 */
fun loadProductsCategoryList(activity: StockRequestCreateActivity) {
    DBManager.getSKUCategoryList(activity, null)
}
