package com.gz.vitalwires.model.responseKT

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * One activity type a visit can be scheduled for (e.g. order, payment, or "17" for a campaign,
 * which then carries campaign_id). isChecked marks it in the selection list and is sent as
 * "checked".
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class ScheduleActivityItem(
    @JsonProperty("id")
    var id: String? = null,

    @JsonProperty("name")
    var name: String? = null,

    @JsonProperty("campaign_id")
    var campaign_id: String? = "",

    @JsonProperty("checked")
    var isChecked: Boolean = false
)
