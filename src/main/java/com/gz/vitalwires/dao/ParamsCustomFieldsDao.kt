package com.gz.vitalwires.dao

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import java.io.Serializable

/**
 * Each id list defaults to empty, so an omitted key gives an empty list rather than null.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class ParamsCustomFieldsDao(
    @JsonProperty("subtype_id")
    var subtype_id: List<Int> = emptyList(),
    @JsonProperty("class_id")
    var class_id: List<Int> = emptyList(),
    @JsonProperty("chain_id")
    var chain_id: List<Int> = emptyList(),
    @JsonProperty("stage_id")
    var stage_id: List<Int> = emptyList()
    )
: Serializable
