package com.gz.vitalwires.dao

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * is_new arrives as an Int rather than a Boolean; unknown JSON keys are skipped.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class ParticipantRetailersDao(
    @JsonProperty("customer_participant_id")
    val customer_participant_id: Int,
    @JsonProperty("is_new")
    val is_new: Int,
    @JsonProperty("retailer")
    val retailer: Retailer
)
