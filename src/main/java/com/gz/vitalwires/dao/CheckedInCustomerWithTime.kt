package com.gz.vitalwires.dao

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

/**
 * Pairs a retailer with its check-in time in milliseconds. Both fields are required.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class CheckedInCustomerWithTime(val retailer: Retailer, val checkedInMillis: Long)
