package com.gz.vitalwires.dao

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

import java.io.Serializable

/**
 * Either list may be null, so callers must check before iterating.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class SkuTypeData(

    @JsonProperty("cross_sell") val cross_sell: List<CrossSell>?,
    @JsonProperty("msl_fsl") val msl_fsl: List<GroupedMslFsl>?
) : Serializable
