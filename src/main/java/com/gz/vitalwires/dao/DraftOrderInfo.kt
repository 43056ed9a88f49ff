package com.gz.vitalwires.dao

/**
 * There are no Jackson annotations here. Every field is non-null, and timestamp is plain text.
 */
data class DraftOrderInfo(
    val retailerId: String,
    val retailerName: String,
    val retailerSubtype: String,
    val timestamp: String
)
