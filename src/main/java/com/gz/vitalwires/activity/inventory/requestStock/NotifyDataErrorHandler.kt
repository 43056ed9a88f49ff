package com.gz.vitalwires.activity.inventory.requestStock

import android.util.Log

/**
 * Branch of [StockRequestCreateActivity.notifyData]
 */
internal class NotifyDataErrorHandler(private val activity: StockRequestCreateActivity) : (String?) -> Unit {
    override fun invoke(it: String?) {
        Log.d(activity.TAG, "notifyData:getVanStockView error$it")
        // The error text is logged and shown to the user, and the dialog is dismissed either way.
        activity.showToast(it)
        activity.hideProgressDialog()
    }
}
