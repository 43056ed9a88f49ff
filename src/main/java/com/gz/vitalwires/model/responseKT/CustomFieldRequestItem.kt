package com.gz.vitalwires.model.responseKT

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import java.io.Serializable

/**
 * value, path and field_type default to an empty string, not null; only id defaults to null.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class CustomFieldRequestItem(
    @JsonProperty("id")
    var id: Int? = null,

    @JsonProperty("value")
    var value: String? = "",

    @JsonProperty("path")
    var path: String? = "",

    @JsonProperty("field_type")
    var field_type: String? = "",

    ):Serializable
