package com.gz.vitalwires.activity.inventory.requestStock

class LastOrderErrorListener(
    private val activity: StockRequestCreateActivity,
) : (String?) -> Unit {

    override fun invoke(it: String?) {
        // Dismisses progress first; lastOrderSkus and the menu toggle stay unchanged.
        activity.hideProgressDialog()
        activity.showToast(it)
    }
}
