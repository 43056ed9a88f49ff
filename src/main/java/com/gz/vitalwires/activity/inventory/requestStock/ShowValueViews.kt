package com.gz.vitalwires.activity.inventory.requestStock

import android.view.View

internal fun StockRequestCreateActivity.showValueViews() {
        mBinding.totalValueView.visibility = View.VISIBLE
        // Restores only an INVISIBLE label, so a GONE label stays gone.
        if (mBinding.totalSkuView.visibility == View.INVISIBLE) {
            mBinding.totalSkuView.visibility = View.VISIBLE
        }
        hideProgressDialog()
    }
