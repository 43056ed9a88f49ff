package com.gz.vitalwires.dao

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import java.io.Serializable

/**
 * Quantities are strings defaulting to "" but may still be null, so check for both before parsing.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class VanSKusData(
    @JsonProperty("sku_id") var sku_id:String? = "",
    @JsonProperty("qty") var qty:String?="",
    @JsonProperty("locked_quantity") var locked_quantity:String? = "",
    @JsonProperty("available_for_sale") var available_for_sale:String? = ""): Serializable
