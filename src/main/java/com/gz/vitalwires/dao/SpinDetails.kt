package com.gz.vitalwires.dao

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

import java.io.Serializable

/**
 * Spin counts arrive as strings and default to null, so parse them before doing arithmetic.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class SpinDetails(
    @JsonProperty("spins")
    var spins: String? = null,
    @JsonProperty("used_spins")
    var used_spins: String? = null,
    @JsonProperty("created_date")
    var created_date: String? = null


) : Serializable
