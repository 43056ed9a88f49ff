package com.gz.vitalwires.dao

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

/**
 * Unknown JSON fields are skipped. All three properties are non-null and have no defaults.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class AttendenceListModel(
    var activity_time: String,
    var type_name: String,
    var isBulletPoint: Boolean
)
