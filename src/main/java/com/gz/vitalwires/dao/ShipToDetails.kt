package com.gz.vitalwires.dao

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Every field is nullable and defaults to null. ship_to and ship_to_subtype are integers, the rest
 * are strings. Unknown keys are ignored.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class ShipToDetails(
    @JsonProperty("ship_to") var shipTo: Int? = null,
    @JsonProperty("ship_to_name") var shipToName: String? = null,
    @JsonProperty("ship_to_image") var shipToImage: String? = null,
    @JsonProperty("ship_to_subtype") var shipToSubtype: Int? = null,
    @JsonProperty("ship_to_address") var shipToAddress: String? = null
)
