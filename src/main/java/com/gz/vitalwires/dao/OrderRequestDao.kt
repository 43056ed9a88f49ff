package com.gz.vitalwires.dao

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Unknown keys are ignored. retailer_id falls back to "" when not given.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class OrderRequestDao (
    @JsonProperty("retailer_id")
    val retailer_id: String = ""
) {
}
