package com.gz.vitalwires.activity.inventory.requestStock

import android.view.View
import unnamed.ListUtils

/**
 * Branch of [StockRequestCreateActivity.notifyData]
 */
internal class NotifyDataProgressCoroutine(private val activity: StockRequestCreateActivity) {
    operator fun invoke() {
        // Acts only when the label's visibility would change. An empty list with the label hidden
        // shows it and disables scan and search. A non-empty list with the label visible hides it
        // and enables both again.
        if (ListUtils.isEmpty(activity.mProductList) && activity.mBinding.tvNoData.visibility == View.GONE) {
            activity.mBinding.tvNoData.visibility = View.VISIBLE
            activity.mBinding.ivScan.isEnabled = false
            activity.mBinding.etSearch.isEnabled = false
        } else if (!ListUtils.isEmpty(activity.mProductList) && activity.mBinding.tvNoData.visibility == View.VISIBLE) {
            activity.mBinding.tvNoData.visibility = View.GONE
            activity.mBinding.ivScan.isEnabled = true
            activity.mBinding.etSearch.isEnabled = true
        }
    }
}
