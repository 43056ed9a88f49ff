package com.gz.vitalwires.dao

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

/**
 * Counts and amounts stay as strings; unknown JSON fields are skipped.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class CustomerAgeingModel(
    var invoiceCount: String,
    var bucketAgeing: String,
    var outStandingAmount: String
)
