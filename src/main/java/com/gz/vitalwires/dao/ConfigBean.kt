package com.gz.vitalwires.dao

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import java.io.Serializable

/**
 * Type defaults to an empty string, but value defaults to null, not an empty list.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class ConfigBean(
    @JsonProperty("type")
    var type: String? = "",
    @JsonProperty("value")
    var value: List<String>? = null
) : Serializable
