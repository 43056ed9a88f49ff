package com.gz.vitalwires.model.responseKT

import com.fasterxml.jackson.annotation.JsonProperty
import java.io.Serializable

/**
 * Without ignoreUnknown, Jackson's default settings reject unknown JSON properties here.
 */
data class Distributor(

    @field:JsonProperty("name")
    val name: String? = null,

    @field:JsonProperty("id")
    val id: Int? = null) : Serializable
