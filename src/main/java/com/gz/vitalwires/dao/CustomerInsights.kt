package com.gz.vitalwires.dao

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Every field is nullable, so a missing key leaves null instead of failing. Unknown JSON keys are
 * ignored.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class CustomerInsights(
    @JsonProperty("name")
    val name: String?,
    @JsonProperty("recommended_task_1")
    val recommended_task_1: String?,
    @JsonProperty("recommended_task_2")
    val recommended_task_2: String?,
    @JsonProperty("recommended_task_3")
    val recommended_task_3: String?,
    @JsonProperty("ref_id")
    val ref_id: String?,
    @JsonProperty("task_description_1")
    val task_description_1: String?,
    @JsonProperty("task_description_2")
    val task_description_2: String?,
    @JsonProperty("task_description_3")
    val task_description_3: String?,
    @JsonProperty("type_id")
    val type_id: String?
)
