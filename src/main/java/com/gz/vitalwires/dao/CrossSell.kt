package com.gz.vitalwires.dao

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import java.io.Serializable

/**
 * is_sold and recommendedQty are strings, not boolean or number. Every field is nullable, but none
 * has a default.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class CrossSell(
    @JsonProperty("is_sold")
    val is_sold: String?,
    @JsonProperty("recommendedQty")
    val recommendedQty: String?,
    @JsonProperty("skuId")
    val skuId: String?,
    @JsonProperty("skuType")
    val skuType: String?
) : Serializable
