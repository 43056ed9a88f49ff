package com.gz.vitalwires.model.requestKT

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.google.gson.annotations.SerializedName

/**
 * Unknown JSON properties are skipped rather than failing deserialization.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class TargetsItem (
    @SerializedName("retailerId")
    var retailerId: String?=null,
    @SerializedName("target")
    var target: String?=null

)
