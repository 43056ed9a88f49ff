package com.gz.vitalwires.dao

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

import java.util.ArrayList

/**
 * Both lists are non-nullable. Unknown JSON keys are ignored when reading.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class UserFilterRequest(
    @JsonProperty("designation")
    val designation: ArrayList<String>,
    @JsonProperty("role")
    val role: ArrayList<String>
)
