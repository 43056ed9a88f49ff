package com.gz.vitalwires.activity.inventory.requestStock

import android.util.Log
import com.gz.vitalwires.model.responseKT.ItemsItem
import java.util.ArrayList
import unnamed.StockRequestExpandableAdapter

/** Wires the current retailer-request data onto the list view. */
internal fun StockRequestCreateActivity.applyRetailerListAdapter(productList: ArrayList<ItemsItem>, hideProgress:Boolean) {
    // groupInfoMap must be set before this call, or the non-null assertion throws.
    expandableAdapter = StockRequestExpandableAdapter(this, skuGroupMap!!, isPreview, productList, selectedQuantities) {
        val skuDetail = it.skuDetail
        if(skuDetail!=null)
            updateBottomInfo(skuDetail)
    }
    mBinding.lvSkuList.setAdapter(expandableAdapter)
    // With hideProgress false the dialog stays up, and the caller must hide it.
    if(hideProgress)
        hideProgressDialog()
    Log.d(TAG, "Set Adapter End")
}
