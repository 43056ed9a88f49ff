package com.gz.vitalwires

/**
 * Stores the received address on kt and does no validation.
 */
class CurrentAddressAction(private val kt: RetailerCreateKt3) : (String) -> Unit {
    override fun invoke(currentAddress: String) {
        kt.currentAddress = currentAddress
    }
}
