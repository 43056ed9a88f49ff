package com.gz.vitalwires.activity.inventory.requestStock

import android.view.View
import com.gz.vitalwires.R
import com.gz.vitalwires.model.LastOrderResponse
import unnamed.ListUtils

class LastOrderResponseListener(

    private val activity: StockRequestCreateActivity,

    ) : (LastOrderResponse?) -> Unit {

    override fun invoke(result: LastOrderResponse?) {

        // Non-empty skus replace the cart contents; otherwise the menu toggle is unchecked and
        // progress dismissed.
        if (ListUtils.hasItems(result?.skus)) {
            activity.savedItems = result?.skus
            activity.showToast(activity.getString(R.string.laos_order_add_success))
            // The cart is cleared before adding, so last-order SKUs replace it rather than merge
            // into it.
            activity.selectedChildMap.clear()
            activity.mBinding.etSearch.setText("")
            activity.updateTotals()
            activity.updateValue(result?.skus!!, true)
            // Cart visibility is refreshed only while the clear control is showing.
            if (activity.filterIndicator!=null && activity.filterIndicator?.visibility == View.VISIBLE)
                activity.updateCounts(null, true)
        } else {
            activity.showToast(activity.getString(R.string.no_last_request_found))
            activity.savedItems = null
            activity.mBinding.switchVanStock.isChecked = false
            activity.hideProgressDialog()
        }

    }

}
