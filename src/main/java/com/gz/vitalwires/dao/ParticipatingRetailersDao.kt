package com.gz.vitalwires.dao

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import java.io.Serializable

/**
 * Unlike the other classes here, unknown JSON keys make deserialization fail for this one.
 */
@JsonIgnoreProperties(ignoreUnknown = false)
data class ParticipatingRetailersDao(
    var new:Boolean,
    @JsonProperty("retailer_id")var retailer_id: String,

):Serializable {
    // Serialized under the "is_new" key
    @JsonProperty("is_new")
    fun isNew(): Boolean = new
}
