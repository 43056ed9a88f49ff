package com.gz.vitalwires.dao

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Unlike the sibling classes, remarks is non-null.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class RemarksData(
    @JsonProperty("remarks")
    val remarks: String
)
