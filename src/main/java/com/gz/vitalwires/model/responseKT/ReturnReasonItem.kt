package com.gz.vitalwires.model.responseKT

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Absent keys leave type null but reason as an empty string. An explicit JSON null still yields
 * null.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class ReturnReasonItem(
    @JsonProperty("type")
    var type: String? = null,

    @JsonProperty("reason")
    var reason: String? = ""
)
