package com.gz.vitalwires.dao

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Every field is nullable, so a missing key becomes null rather than failing. There are three
 * numbered task fields, each with a same-numbered reason field.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class RecommendedTask(
        @JsonProperty("activity_id")
        val activity_id: Int?,

        @JsonProperty("activity_name")
        val activity_name: String?,

        @JsonProperty("id")
        val id: Int?,

        @JsonProperty("recommended_task_1")
        val recommended_task_1: String?,

        @JsonProperty("recommended_task_2")
        val recommended_task_2: String?,

        @JsonProperty("recommended_task_3")
        val recommended_task_3: String?,

        @JsonProperty("ref_id")
        val ref_id: String?,

        @JsonProperty("retailer_id")
        val retailer_id: Int?,

        @JsonProperty("route_id")
        val route_id: Int?,

        @JsonProperty("task_reason_1")
        val task_reason_1: String?,

        @JsonProperty("task_reason_2")
        val task_reason_2: String?,

        @JsonProperty("task_reason_3")
        val task_reason_3: String?
)
