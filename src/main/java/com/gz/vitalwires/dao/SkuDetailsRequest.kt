package com.gz.vitalwires.dao

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import java.io.Serializable

/**
 * Every field has a default, so an empty request can be built; details starts as an empty mutable
 * list.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class SkuDetailsRequest(
    @JsonProperty("distributor_id") var distributor_id: String? = "",
    @JsonProperty("retailer_id") var retailer_id: String? = "",
    @JsonProperty("details") var details: ArrayList<SkuDetail> = ArrayList()
) : Serializable {
}
