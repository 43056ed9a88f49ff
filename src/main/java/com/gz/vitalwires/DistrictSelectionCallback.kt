package com.gz.vitalwires

/**
 * Spinner callback of RetailerCreateKt3's pin code lookup: the chosen district is kept in
 * [RetailerCreateKt3.currentImagePath], which validateForm writes to retailer.district.
 */
class DistrictSelectionCallback(private val activity: RetailerCreateKt3) : (String) -> Unit {
    override fun invoke(selected: String) {
        activity.currentImagePath = selected
    }
}
