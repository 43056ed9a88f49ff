package com.gz.vitalwires.dao

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Every address part is nullable, so callers must handle a missing street, site name, state, city
 * or locality.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class ParticipationSiteDetailsDao(
    @JsonProperty("street")
    val street: String?,
    @JsonProperty("site_name")
    val site_name: String?,
    @JsonProperty("state")
    val state: String?,
    @JsonProperty("city")
    val city: String?,
    @JsonProperty("locality")
    val locality: String?
)
