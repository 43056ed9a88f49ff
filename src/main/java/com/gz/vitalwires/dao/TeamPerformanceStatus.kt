package com.gz.vitalwires.dao

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * All counts are non-null strings and must be parsed for math. Extending Task lets instances go
 * wherever a Task is expected.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class TeamPerformanceStatus(
    @JsonProperty("total_users")
    val totalUsers: String,

    @JsonProperty("active_users")
    val activeUsers: String,

    @JsonProperty("no_login_today")
    val noLoginToday: String,

    @JsonProperty("visit_completed_count")
    val visitCompletedCount: String,

    @JsonProperty("visit_scheduled_count")
    val visitScheduledCount: String
) : Task()
