package com.gz.vitalwires.dao

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Extra keys are ignored, and the visit and activity counts stay nullable strings.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class ActivitiesAnalysisResponse(
    @JsonProperty("total_schedule_visits") var total_schedule_visits: String?,
    @JsonProperty("total_completed_visits") var total_completed_visits: String?,
    @JsonProperty("jump_visits") var jump_visits: String?,
    @JsonProperty("total_activities") var total_activities: String?

)
