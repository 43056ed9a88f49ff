package com.gz.vitalwires.dao

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Unknown JSON keys are dropped instead of failing. Every parameter has a default, so a no-arg
 * constructor exists and absent keys stay "" while an explicit JSON null gives null. Opening,
 * closing, credit and debit arrive as strings and must be parsed before arithmetic. isMonthVisible
 * is non-null and defaults to false.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class LoyaltyPointsData (
    @JsonProperty("id")
    var id: String? = "",
    @JsonProperty("activity_id")
    var activityId: String? = "",
    @JsonProperty("activity_type")
    var activityType: String? = "",
    @JsonProperty("entity_id")
    var entityId: String? = "",
    @JsonProperty("entity_type")
    var entityType: String? = "",
    @JsonProperty("user_id")
    var userId: String? = "",
    @JsonProperty("company_id")
    var companyId: String? = "",
    @JsonProperty("opening")
    var opening: String? = "",
    @JsonProperty("closing")
    var closing: String? = "",
    @JsonProperty("credit")
    var credit: String? = "",
    @JsonProperty("debit")
    var debit: String? = "",
    @JsonProperty("remarks")
    var remarks: String? = "",
    @JsonProperty("activity_time")
    var activityTime: String? = "",
        @JsonProperty("month")
    var month: String? = "",
    @JsonProperty("retailerId")
    var retailerId: String? = "",
    @JsonProperty("txn_id")
    var txn_id: String? = "",
    @JsonProperty("isMonthVisible")
    var isMonthVisible: Boolean = false
) : Task()
