package com.gz.vitalwires.dao

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

import java.util.ArrayList

/**
 * A missing key gives an empty list, but the types still allow null.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class Filters(
    @JsonProperty(value = "role")
    val role: ArrayList<String>? = arrayListOf(),

    @JsonProperty(value = "subtype")
    val subtype: ArrayList<String>? = arrayListOf(),


    )
