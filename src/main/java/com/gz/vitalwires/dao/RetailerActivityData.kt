package com.gz.vitalwires.dao

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * The Kotlin names are camelCase, but the JSON keys are snake_case. Renaming a property is
 * harmless; changing an annotation string changes the mapping. Times and totalValue stay as
 * strings.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class RetailerActivityData(
        @JsonProperty("activity_type_id")
        val activityTypeId: Int?,

        @JsonProperty("activity_time")
        val activityTime: String?,

        @JsonProperty("total_value")
        val totalValue: String?,

        @JsonProperty("activity_name")
        val activityName: String?,

        @JsonProperty("checkout_time")
        val checkoutTime: String?,

        @JsonProperty("checkin_time")
        val checkinTime: String?
)
