package com.gz.vitalwires.activity.inventory.requestStock

import android.util.Log
import com.gz.vitalwires.dao.VanStockViewResponse

/**
 * Branch of [StockRequestCreateActivity.notifyData]
 */
internal class NotifyDataVanStockHandler(private val activity: StockRequestCreateActivity) : (VanStockViewResponse?) -> Unit {
    override fun invoke(it: VanStockViewResponse?) {
        Log.d(activity.TAG, "notifyData: getVanStockView")
        // Only a status starting with "Pending" updates the screen. Any other status, or null
        // items, just dismisses the progress dialog.
        if (it?.status?.startsWith("Pending") == true) {
            activity.vanStockResponse = it
            val list = it.items
            if (list != null) {
                // Existing line items are cleared before the new product list is set.
                activity.selectedChildMap.clear()
                activity.updateValue(list)
            } else activity.hideProgressDialog()
        } else activity.hideProgressDialog()
    }
}
