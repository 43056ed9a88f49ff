package com.gz.vitalwires.dao

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * The JSON key "event_date" maps to date and is kept as an unparsed String.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class ParticipationHistoryDao(
    @JsonProperty("campaign_name")
    val campaign_name: String?,
    @JsonProperty("event_date")
    val date: String?,
    @JsonProperty("site_details")
    val site_details: ParticipationSiteDetailsDao?
)
