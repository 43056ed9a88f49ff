package com.gz.vitalwires.dao

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Both fields are nullable, and checkin_time stays a string. Unknown keys are ignored.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class LastCheckInInfo(
    @JsonProperty("checkin_time") var checkin_time: String?,
    @JsonProperty("retailer") var retailer: Retailer?
) {

}
