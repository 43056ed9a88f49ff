package com.gz.vitalwires.model.responseKT

import com.fasterxml.jackson.annotation.JsonProperty

import java.io.Serializable

/**
 * Without ignoreUnknown, an unexpected key here fails under Jackson's default settings.
 */
data class Route(

    @field:JsonProperty("name")
    val name: String? = null,

    @field:JsonProperty("id")
    val id: String? = null
) : Serializable
