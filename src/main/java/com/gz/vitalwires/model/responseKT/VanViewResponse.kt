package com.gz.vitalwires.model.responseKT

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import java.io.Serializable

/**
 * Unknown JSON fields are skipped instead of failing the parse. Every field is nullable with a
 * null default, so any absent key becomes null.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class VanViewResponse(
    @JsonProperty("issueValue")
    val issueValue: Double? = null,
    @JsonProperty("updatedDate")
    val updatedDate: String? = null,
    @JsonProperty("issueDate")
    val issueDate: String? = null,
    @JsonProperty("lastReconcileDate")
    val lastReconcileDate: String? = null,
    @JsonProperty("items")
    val items: ArrayList<ItemsItem>? = null,
    @JsonProperty("issueQuantity")
    val issueQuantity: Int? = null,
    @JsonProperty("remarks")
    val remarks: String? = null
): Serializable
