package com.gz.vitalwires.dao

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import java.io.Serializable

/**
 * Keys are camelCase and every field defaults to null. requestInventoryValue is a Double but
 * currentInventoryValue is an Int, so convert before comparing them.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class VanStockItem(

	@field:JsonProperty("requestInventoryValue")
	val requestInventoryValue: Double? = null,

	@field:JsonProperty("vanId")
	val vanId: Int? = null,

	@field:JsonProperty("distributorId")
	val distributorId: Int? = null,

	@field:JsonProperty("vanName")
	val vanName: String? = null,

	@field:JsonProperty("currentInventoryValue")
	val currentInventoryValue: Int? = null,

	@field:JsonProperty("id")
	val id: Int? = null,

	@field:JsonProperty("status")
	val status: String? = null,

	@field:JsonProperty("createdAt")
	val createdAt: String? = null
) : Serializable
