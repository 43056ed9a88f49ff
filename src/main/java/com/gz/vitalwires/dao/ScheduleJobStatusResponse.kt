package com.gz.vitalwires.dao

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Both fields default to an empty string rather than null. Unknown keys are ignored.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class ScheduleJobStatusResponse(
    @JsonProperty("id") var id: String? = "",
    @JsonProperty("status") var status: String? = ""
) : java.io.Serializable
