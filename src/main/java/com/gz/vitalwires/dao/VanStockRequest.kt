package com.gz.vitalwires.dao

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import java.io.Serializable

/**
 * remark defaults to an empty string while items defaults to null, so check items before
 * iterating.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class VanStockRequest(
    @field:JsonProperty("vanId") var vanId :Int? = null,
    @field:JsonProperty("distributorId") var distributorId:Int?=null,
    @field:JsonProperty("remark") var remark:String? = "",
    @field:JsonProperty("items") var items: List<ItemsItem>? = null
): Serializable
