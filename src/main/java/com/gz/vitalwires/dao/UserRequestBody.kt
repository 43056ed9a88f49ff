package com.gz.vitalwires.dao

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * immediateTeam defaults to false and, unlike the snake_case keys here, uses a camelCase JSON key.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class UserRequestBody(
    @JsonProperty("user_id") val user_id:Int,
    @JsonProperty("search") val search:String,
    @JsonProperty("filter") val filter: UserFilterRequest,
    @JsonProperty("immediateTeam") var immediateTeam:Boolean = false
    )
