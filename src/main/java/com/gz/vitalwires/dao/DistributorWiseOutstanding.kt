package com.gz.vitalwires.dao

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import java.io.Serializable

/**
 * Coordinates and distance are strings and need parsing before any arithmetic. amount is the only
 * numeric field. Unknown JSON keys are ignored.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class DistributorWiseOutstanding(

    @JsonProperty("id")
    var id: String? = null,

    @JsonProperty("name")
    var name: String? = null,


    @JsonProperty("street")
    var street: String? = null,

    @JsonProperty("city")
    var city: String? = null,

    @JsonProperty("state")
    var state: String? = null,

    @JsonProperty("latitude")
    var latitude: String? = null,

    @JsonProperty("longitude")
    var longitude: String? = null,

    @JsonProperty("amount")
    var amount: Double? = null,


    @JsonProperty("distance")
    var distance: String? = null

):Serializable
