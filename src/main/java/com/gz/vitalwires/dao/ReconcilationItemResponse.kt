package com.gz.vitalwires.dao

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

import java.io.Serializable

@JsonIgnoreProperties(ignoreUnknown = true)
data class ReconcilationItemResponse(
    @field:JsonProperty("lastReconcileDate") val lastReconcileDate: String? = null,
    @field:JsonProperty("distributorId") val distributorId: Int? = null
) : Serializable
