package com.gz.vitalwires.model.login

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import java.io.Serializable

/**
 * An absent isAccessControlAllAllowed reads false, other fields null; accessControl entries may be
 * null and both are mutable.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class CoreAttributesItem(

	@field:JsonProperty("isRequired")
	val isRequired: Boolean? = null,

	@field:JsonProperty("accessControl")
    var accessControl: ArrayList<AccessControl?>? = null,

	@field:JsonProperty("subtype_config")
	val subtype_config: List<String>? = null,

	@field:JsonProperty("isEnabled")
	val isEnabled: Boolean? = null,

	@field:JsonProperty("isAccessControlAllAllowed")
	var isAccessControlAllAllowed: Boolean? = false,

	@field:JsonProperty("field_name")
	val fieldName: String? = null
):Serializable
