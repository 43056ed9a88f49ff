package com.gz.vitalwires.model.responseKT

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import com.gz.vitalwires.dao.Task

import java.util.ArrayList

/**
 * team_count is held as a String, and retailerTeamMapping stays null, not empty, when absent.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class RouteUpdateResponse(
    @field:JsonProperty("retailerTeamMapping")
    var retailerTeamMapping: ArrayList<RetailerTeamResponse>? = null,

    @field:JsonProperty("team_count")
    var team_count: String? = null
) : Task()
