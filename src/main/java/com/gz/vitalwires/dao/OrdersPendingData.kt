package com.gz.vitalwires.dao

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import java.io.Serializable

/**
 * Every field except orderId is non-null and has no default, so a payload that omits or nulls any
 * of them cannot be built. Unknown keys are ignored.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class OrdersPendingData(
    @JsonProperty("orderId")
    var orderId: Int?,
    @JsonProperty("retailer_id")
    var retailer_id: Int,
    @JsonProperty("status")
    var status: String,
    @JsonProperty("value")
    var value: String,
    @JsonProperty("type")
    var type: String,
    @JsonProperty("retailer_name")
    var retailer_name: String,
    @JsonProperty("retailer_subType")
    var retailer_subType: String,
    @JsonProperty("dateTime")
    var dateTime: String,
    @JsonProperty("added_by_name")
    var added_by_name: String,
    @JsonProperty("is_available")
    var is_available: Int
) : Serializable
