package com.gz.vitalwires

/**
 * Stores the scanned QR value on kt and does no validation.
 */
class QrValueAction(private val kt: RetailerCreateKt3) : (String) -> Unit {
    override fun invoke(qrValue: String) {
        kt.qrValue = qrValue
    }
}
