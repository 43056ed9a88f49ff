package com.gz.vitalwires.dao

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Every count may be null, so treat it before summing. Unlike its sibling types, this one is not
 * Serializable.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class SubtypeCountDao(
    @JsonProperty("new_count")
    var new_count: Int?,
    @JsonProperty("retailer_count")
    var retailer_count: Int?,
   @JsonProperty("subtype_id")
    var subtype_id: Int?,

    @JsonProperty("group_id")
    var group_id: String?,
    @JsonProperty("subtype_name")
    var subtype_name: String? = "",

)
