package com.gz.vitalwires.dao

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import java.io.Serializable

/**
 * Every property defaults to null, so any key may be absent. The annotations sit on the backing
 * fields, and unknown keys are ignored.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class OutOfDeliveryOrderItemResponse(
    @field:JsonProperty("dateTime")
    val dateTime: String? = null,
    @field:JsonProperty("orderId")
    val orderId: Int? = null,
    @field:JsonProperty("retailer")
    val retailer: Int? = null,
    @field:JsonProperty("distributor_id")
    val distributorId: Int? = null,
    @field:JsonProperty("remarks")
    val remarks: String? = null,
    @field:JsonProperty("value")
    val value: String? = null,
    @field:JsonProperty("status")
    val status: String? = null

) : Serializable
