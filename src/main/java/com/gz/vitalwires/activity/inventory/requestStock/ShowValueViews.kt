package com.gz.vitalwires.activity.inventory.requestStock

import android.view.View

internal fun StockRequestCreateActivity.showValueViews() {
        binding.totalValueView.visibility = View.VISIBLE
        // Restores only an INVISIBLE label, so a GONE label stays gone.
        if (binding.totalSkuView.visibility == View.INVISIBLE) {
            binding.totalSkuView.visibility = View.VISIBLE
        }
        hideProgressDialog()
    }
