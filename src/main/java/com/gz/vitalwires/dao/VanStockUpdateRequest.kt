package com.gz.vitalwires.dao

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

import java.io.Serializable

/**
 * Absent JSON fields fall back to these defaults: empty strings and list, null id. Unknown
 * properties are skipped.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class VanStockUpdateRequest(

	@JsonProperty("remark")
	var remark: String = "",

	@JsonProperty("id")
	var id: Int? = null,

	@JsonProperty("cancelRequestRemark")
	var cancelRequestRemark: String = "",

	@JsonProperty("items")
	var items: ArrayList<ItemsItem> = ArrayList(),

	@JsonProperty("status")
	var status: String? = ""
):Serializable
