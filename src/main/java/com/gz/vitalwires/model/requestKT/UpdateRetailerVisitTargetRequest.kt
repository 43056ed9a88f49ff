package com.gz.vitalwires.model.requestKT

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.google.gson.annotations.SerializedName

/**
 * Every field defaults to null, and Jackson skips unknown JSON properties when reading this.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class UpdateRetailerVisitTargetRequest(
    @SerializedName("month")
    var month: String? = null,
    @SerializedName("year")
    var year: String? = null,
    @SerializedName("userId")
    var userId: String? = null,

    @SerializedName("targets")
    var targets: List<TargetsItem>? = null

)
