package com.gz.vitalwires.model.responseKT

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import com.gz.vitalwires.dao.Task

import java.util.ArrayList

/**
 * Only teamMapping and retailerId carry JSON names. The remaining fields keep their Kotlin names.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class RouteUpdateRequest(
    @field:JsonProperty("team_mapping")
    var teamMapping: ArrayList<TeamMappingItem>? = null,

    @field:JsonProperty("retailer_id")
    var retailerId: String? = null,

    var retailerName: String? = null,
    var retailerSubType: String? = null,
    var errorMessage: String? = null,
    var isError: Boolean = false,

    var created_date: String = ""

) : Task() {
    /**
     * Returns created_date, which is empty unless supplied.
     */
    override fun getDate(): String {
        return created_date
    }
}
