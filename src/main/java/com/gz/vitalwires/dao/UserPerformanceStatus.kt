package com.gz.vitalwires.dao

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Both counts arrive as JSON strings, so parse them before doing arithmetic.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class UserPerformanceStatus(
    @JsonProperty("visit_completed_count") var visitCompletedCount: String,
    @JsonProperty("visit_scheduled_count") var visitScheduledCount: String
    ): Task()
