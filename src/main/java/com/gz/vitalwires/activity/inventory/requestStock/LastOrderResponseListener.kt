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
            activity.lastOrderSkus = result?.skus
            activity.showToast(activity.getString(R.string.laos_order_add_success))
            // The cart is cleared before adding, so last-order SKUs replace it rather than merge
            // into it.
            activity.cartItems.clear()
            activity.binding.unlockLocationText.setText("")
            activity.updateTotals()
            activity.addSkusToCart(result?.skus!!, true)
            // Cart visibility is refreshed only while the clear control is showing.
            if (activity.filterClearView!=null && activity.filterClearView?.visibility == View.VISIBLE)
                activity.updateCartVisibility()
        } else {
            activity.showToast(activity.getString(R.string.no_last_request_found))
            activity.lastOrderSkus = null
            activity.binding.menuItem.isChecked = false
            activity.hideProgressDialog()
        }

    }

}
