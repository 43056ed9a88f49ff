package com.gz.vitalwires.activity.inventory.requestStock

import android.view.View

internal fun StockRequestCreateActivity.hideValueViews() {
    mBinding.totalValueView.visibility = View.GONE
    // Only a GONE label becomes INVISIBLE, which keeps its layout space.
    if (mBinding.totalSkuView.visibility == View.GONE) {
        mBinding.totalSkuView.visibility = View.INVISIBLE
    }
}
