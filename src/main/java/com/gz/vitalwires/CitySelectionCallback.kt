package com.gz.vitalwires

/**
 * Spinner callback of RetailerCreateKt3's pin code lookup: the chosen city is kept in
 * [RetailerCreateKt3.barcodeValue], which validateForm writes to retailer.city.
 */
class CitySelectionCallback(private val activity: RetailerCreateKt3) : (String) -> Unit {
    override fun invoke(selected: String) {
        activity.barcodeValue = selected
    }
}
