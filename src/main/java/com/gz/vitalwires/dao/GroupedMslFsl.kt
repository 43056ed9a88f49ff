package com.gz.vitalwires.dao

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

import java.io.Serializable

/**
 * company_id is the only non-null field and has no default, so it must always be supplied. Every
 * other field may be null.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class GroupedMslFsl(
    @JsonProperty("is_sold")
    val is_sold: String?,
    @JsonProperty("attribute_id")
    val attribute_id: Int?,

    @JsonProperty("attribute_value")
    val attribute_value: String?,

    @JsonProperty("is_fsl")
    val is_fsl: Int?,

    @JsonProperty("is_msl")
    val is_msl: Int?,

    @JsonProperty("skus")
    val skus: MutableList<String>?,

    @JsonProperty("type")
    val type: String?,

    @JsonProperty("company_id")
    val company_id: Int
): Serializable
