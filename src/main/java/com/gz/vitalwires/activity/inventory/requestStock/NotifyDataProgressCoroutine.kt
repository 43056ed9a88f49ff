package com.gz.vitalwires.activity.inventory.requestStock

import android.view.View
import com.gz.vitalwires.util.CollectionUtils

/**
 * Branch of [StockRequestCreateActivity.notifyData]
 */
internal class NotifyDataProgressCoroutine(private val activity: StockRequestCreateActivity) {
    operator fun invoke() {
        // Acts only when the label's visibility would change. An empty list with the label hidden
        // shows it and disables scan and search. Otherwise a visible label is hidden and both are
        // enabled again.
        if (CollectionUtils.isEmpty(activity.productList) && activity.mBinding.tvNoData.visibility == View.GONE) {
            activity.mBinding.tvNoData.visibility = View.VISIBLE
            activity.mBinding.btnScan.isEnabled = false
            activity.mBinding.etSearch.isEnabled = false
        } else if (activity.mBinding.tvNoData.visibility == View.VISIBLE) {
            activity.mBinding.tvNoData.visibility = View.GONE
            activity.mBinding.btnScan.isEnabled = true
            activity.mBinding.etSearch.isEnabled = true
        }
    }
}
