package com.gz.vitalwires.dao

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

/**
 * No defaults: all three values must be supplied. Extra keys are ignored.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class OrderApproval(
    val order_id:Int,
    var approval_type: String,
    val remarks: String
)
