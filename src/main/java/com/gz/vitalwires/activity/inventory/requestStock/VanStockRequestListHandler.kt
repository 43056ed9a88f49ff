package com.gz.vitalwires.activity.inventory.requestStock

import com.gz.vitalwires.dao.VanStockDetail
import com.gz.vitalwires.db.DBManagerKotlin

class VanStockRequestListHandler(

    private val activity: StockRequestCreateActivity,

    ) : (VanStockDetail?) -> Unit {

    override fun invoke(vanStockDetail: VanStockDetail?) {

        val data = vanStockDetail?.data

        // Null or empty data leaves the previous vanStockItems in place.
        if (data != null && data.isNotEmpty()) {

            activity.vanStockItems = data

            if (activity.searchQuery.isNotEmpty())
                activity.onSearchProduct(activity.searchQuery)

        }

        // The insert runs whether or not new data arrived.
        DBManagerKotlin.fetchSkuGroups(activity, activity.skuGroupHandler)
    }

}
