package com.gz.vitalwires.model.Response.Request

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import java.io.Serializable

/**
 * Serialized under the camelCase key retailerIds; stays null unless the caller sets ids.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class SelfOrderNudgeRequest(
    @field:JsonProperty("retailerIds")
    var retailerIds: List<String>? = null
) : Serializable
