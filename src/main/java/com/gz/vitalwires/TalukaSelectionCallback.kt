package com.gz.vitalwires

/**
 * Spinner callback of RetailerCreateKt3's pin code lookup: the chosen taluka is kept in
 * [RetailerCreateKt3.currentAddress], which validateForm writes to retailer.taluka.
 */
class TalukaSelectionCallback(private val activity: RetailerCreateKt3) : (String) -> Unit {
    override fun invoke(selected: String) {
        activity.currentAddress = selected
    }
}
