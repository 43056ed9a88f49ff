package com.gz.vitalwires.activity.inventory.requestStock

class VanStockRequestErrorHandler(

    private val activity: StockRequestCreateActivity,

    ) : (String?) -> Unit {

    override fun invoke(error: String?) {
        // Only shows the message; vanStockItems is left unchanged.
        activity.showToast(error)
    }


}
