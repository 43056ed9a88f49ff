package com.gz.vitalwires.dao

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Fields are var, so they can be set after construction.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class RequestActivitiesAnalysis(
    @JsonProperty("date")
    var date: String?,
    @JsonProperty("user_id")
    var user_id: String?)
