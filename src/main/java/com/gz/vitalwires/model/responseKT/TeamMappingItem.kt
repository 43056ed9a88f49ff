package com.gz.vitalwires.model.responseKT

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

import java.io.Serializable

/**
 * One route change of a RouteUpdateRequest: status true adds the retailer to the route, false
 * removes it.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class TeamMappingItem(

    @field:JsonProperty("status")
    val status: Boolean? = null,

    @field:JsonProperty("route_id")
    val routeId: String? = null
) : Serializable
