package com.gz.vitalwires

/**
 * App-wide flags read by the customer screens.
 */
object AppConstants {
    // True while the flower flow is selected; the add-customer screen is then told so.
    @JvmField
    var flowerSelected: Boolean = false
}
