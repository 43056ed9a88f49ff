package com.gz.vitalwires.model

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import java.io.Serializable

/**
 * Unknown fields are ignored; status and status_reason stay null when the response omits them.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class RetailerStatusResponse(

    @JsonProperty("status")
    var status: String? = null,

    @JsonProperty("status_reason")
    var status_reason: String? = null

) : Serializable
