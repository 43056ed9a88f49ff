package com.gz.vitalwires.dao

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

import java.io.Serializable

/**
 * Every field is nullable and defaults to null, so a reply that lacks any property still
 * deserializes. Callers must null-check items, counts and ids. Unknown properties are skipped.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class VanStockViewResponse(

	@JsonProperty("totalValue")
	val totalValue: Int? = null,

	@JsonProperty("vanId")
	val vanId: Int? = null,

	@JsonProperty("createdDate")
	val createdDate: String? = null,

	@JsonProperty("distributorId")
	val distributorId: Int? = null,

	@JsonProperty("remark")
	val remark: String? = null,

	@JsonProperty("id")
	val id: Int? = null,

	@JsonProperty("cancelRequestRemark")
	val cancelRequestRemark: String? = null,

	@JsonProperty("cancelIssueRemark")
	val cancelIssueRemark: String? = null,

	@JsonProperty("items")
	val items: List<ItemsItem>? = null,

	@JsonProperty("skuCount")
	val skuCount: Int? = null,

	@JsonProperty("status")
	val status: String? = null,

	@JsonProperty("updatedAt")
	val updatedAt: String? = null,

	) : Serializable
