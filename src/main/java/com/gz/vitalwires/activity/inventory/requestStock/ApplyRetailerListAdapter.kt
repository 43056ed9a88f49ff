package com.gz.vitalwires.activity.inventory.requestStock

import android.util.Log
import com.gz.vitalwires.model.responseKT.ItemsItem
import java.util.ArrayList

/** Wires the current retailer-request data onto the list view. */
internal fun StockRequestCreateActivity.applyRetailerListAdapter(productList: ArrayList<ItemsItem>, hideProgress:Boolean) {
    // groupInfoMap must be set before this call, or the non-null assertion throws.
    listAdapter = StockRequestExpandableAdapter(this, groupInfoMap!!, decimalMode, productList, quantityMap) {
        val skuDetail = it.skuDetail
        if(skuDetail!=null)
            updateSkuQuantity(skuDetail,isIncrement = false, quantity = 2)
    }
    binding.stockList.setAdapter(listAdapter)
    // With hideProgress false the dialog stays up, and the caller must hide it.
    if(hideProgress)
        hideProgressDialog()
    Log.d(logTag, "Set Adapter End")
}
