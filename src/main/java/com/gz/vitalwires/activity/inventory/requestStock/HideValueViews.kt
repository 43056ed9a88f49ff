package com.gz.vitalwires.activity.inventory.requestStock

import android.view.View

internal fun StockRequestCreateActivity.hideValueViews() {
    binding.totalValueView.visibility = View.GONE
    // Only a GONE label becomes INVISIBLE, which keeps its layout space.
    if (binding.totalSkuView.visibility == View.GONE) {
        binding.totalSkuView.visibility = View.INVISIBLE
    }
}
