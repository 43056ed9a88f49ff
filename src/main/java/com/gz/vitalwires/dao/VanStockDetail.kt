package com.gz.vitalwires.dao

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import java.io.Serializable

/**
 * A null data list is distinct from an empty one; handle both.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class VanStockDetail(
	@JsonProperty("data") val data: ArrayList<VanStockItem>?) : Serializable
