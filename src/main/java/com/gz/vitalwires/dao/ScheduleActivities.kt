package com.gz.vitalwires.dao

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Unknown JSON keys are ignored. The names bind to the backing fields. The three Boolean flags
 * have no JSON name and default to false. activityTypeRefId defaults to "0" rather than null.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class ScheduleActivities(@field:JsonProperty("activity_type_id")val activityTypeId: String? = null,
                               @field:JsonProperty("activity_name")var activityName: String?=null,
                               @field:JsonProperty("user_activity_log_id")var userActivityLogId: String?=null,
                              @field:JsonProperty("id")val id: String?=null,
                              @field:JsonProperty("schedule_id")val scheduleId: String?=null,
                              @field:JsonProperty("activity_type_ref_id")val activityTypeRefId: String?="0",
                              var isStockDisabled:Boolean=false,
                              var isStockInDisabled:Boolean=false,
                              var isCheckInRequired:Boolean=false) : java.io.Serializable
