package com.gz.vitalwires.dao

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

/**
 * Coordinates, accuracy and time are kept as nullable strings. Unknown keys are ignored.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class LastActivityData(
    val retailer: String?,
    val lastActivityTime: String?,
    val lastActivityLatitude: String?,
    val lastActivityLongitude: String?,
    val lastActivityAccuracy: String?
) {

}
