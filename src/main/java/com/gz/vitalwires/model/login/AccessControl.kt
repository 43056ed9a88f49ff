package com.gz.vitalwires.model.login

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import java.io.Serializable

/**
 * An absent edit reads as false, while absent view, create and role stay null.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class AccessControl(

	@field:JsonProperty("view")
	val view: Boolean? = null,

	@field:JsonProperty("role")
	val role: Int? = null,

	@field:JsonProperty("edit")
	val edit: Boolean? = false,

	@field:JsonProperty("create")
	val create: Boolean? = null
):Serializable
