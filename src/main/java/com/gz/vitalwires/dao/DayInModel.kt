package com.gz.vitalwires.dao

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import com.gz.vitalwires.model.Response.customfield.CustomQuestionModel

/**
 * Unknown JSON keys are ignored, so extra fields in a payload do not fail deserialization.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class DayInModel(
    @JsonProperty("id")
    var day_in_id: String?,
    @JsonProperty("created_by")
    var created_by: String?,
    @JsonProperty("datetime")
    var datetime: String?,
    @JsonProperty("custom_attributes")
    var custom_attributes: List<CustomQuestionModel>?,
    @JsonProperty("latitude")
    var latitude: String?,
    @JsonProperty("longitude")
    var longitude: String?,
    @JsonProperty("location_accuracy")
    var location_accuracy: String?,
    @JsonProperty("isError")
    var isError: Boolean?,
    @JsonProperty("errorMessage")
    var errorMessage: String?,
    @JsonProperty("activity_time")
    var activity_time: String? = null,
    @JsonProperty("user_name")
    var user_name: String? = null
) : Task() {
    /**
     * Runs once, after Task is built; reassigning datetime or activity_time later leaves the task
     * date unchanged. With both null, setDate receives null.
     */
    init {
        // The task date is the datetime, or the activity time when no datetime is given
        datetime?.let {
            super.setDate(datetime)
        } ?: super.setDate(activity_time)
    }
}
