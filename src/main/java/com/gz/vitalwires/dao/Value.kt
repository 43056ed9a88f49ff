package com.gz.vitalwires.dao

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Both bounds are nullable strings, so either end may be absent.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class Value(
    @JsonProperty("from") var from: String?,
    @JsonProperty("to") var to: String?
)
