package com.gz.vitalwires.model.responseKT

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

import java.io.Serializable

/**
 * Team member of a retailer in RetailerTeamResponse. s3avatar holds the resolved image URL and is
 * set by the app, not read from the server.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class SalesRep(

    @field:JsonProperty("id")
    val id: String? = null,

    @field:JsonProperty("name")
    val name: String? = null,

    @field:JsonProperty("avatar")
    val avatar: String? = null,

    var s3avatar: String? = null
) : Serializable
