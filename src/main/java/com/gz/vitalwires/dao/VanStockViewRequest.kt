package com.gz.vitalwires.dao

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

import java.io.Serializable

/**
 * Unset filters stay null, except type, which defaults to "0". Unknown JSON properties are
 * ignored.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class VanStockViewRequest(

	@JsonProperty("vanId")
	var vanId: Int? = null,

	@JsonProperty("distributorId")
	var distributorId: Int? = null,

	@JsonProperty("status")
	var status: String? = null,

	@JsonProperty("type")
	var type: String? = "0"
):Serializable
