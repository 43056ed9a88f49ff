package com.gz.vitalwires.dao

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

import java.io.Serializable

/**
 * Unknown JSON keys are ignored. Fields default to an empty string when absent, but an explicit
 * JSON null stays null.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class SkuSerialNumber(
    @JsonProperty("serial_number")
    var serial_number: String? = "",

    @JsonProperty("distributor_id")
    var distributor_id: String? = "",

    @JsonProperty("retailer")
    var retailer: String? = "",

    @JsonProperty("associate_retailer")
    var associate_retailer: String? = ""
) : Serializable
