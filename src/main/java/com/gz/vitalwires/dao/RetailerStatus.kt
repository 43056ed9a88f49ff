package com.gz.vitalwires.dao

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Unknown JSON fields are ignored. Either count is null when its field is absent, rather than
 * zero.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class RetailerStatus(
        @JsonProperty("unapproved")
        val unapproved: Int?,
        @JsonProperty("unassigned")
        val unassigned: Int?
) : java.io.Serializable
