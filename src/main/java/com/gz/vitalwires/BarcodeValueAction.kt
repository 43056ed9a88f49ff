package com.gz.vitalwires

/**
 * Stores the scanned barcode on kt and does no validation.
 */
class BarcodeValueAction(private val kt: RetailerCreateKt3) : (String) -> Unit {
    override fun invoke(barcodeValue: String) {
        kt.barcodeValue = barcodeValue
    }
}
