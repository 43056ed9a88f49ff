package com.gz.vitalwires.model.login

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import java.io.Serializable

/**
 * Unknown JSON keys are skipped rather than failing the parse. Every property has a default, so an
 * absent key leaves null, except isAccessControlAllAllowed, which falls back to false.
 * default_value is Any? so it accepts whatever JSON type arrives.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class CustomFieldsItem(

    @field:JsonProperty("accessControl") var accessControl: ArrayList<AccessControl>? = null,

    @field:JsonProperty("mandatoryField") val mandatoryField: String? = null,

    @field:JsonProperty("params") val params: Params? = null,

    @field:JsonProperty("is_parent") val is_parent: Boolean? = null,

    @field:JsonProperty("organizationID") val organizationID: String? = null,

    @field:JsonProperty("labelID") val labelID: String? = null,

    @field:JsonProperty("subtype_config") val subtype_config: List<String?>? = null,

    @field:JsonProperty("enableFilter") val enableFilter: String? = null,

    @field:JsonProperty("labelName") val labelName: String? = null,

    @field:JsonProperty("parent_field_id") val parent_field_id: String? = null,

    @field:JsonProperty("field_type") val field_type: String? = null,

    @field:JsonProperty("status") val status: String? = null,

    @field:JsonProperty("max_length") val max_length: String? = null,

    @field:JsonProperty("isAccessControlAllAllowed") var isAccessControlAllAllowed: Boolean? = false,

    @field:JsonProperty("default_value") val default_value: Any? = null
) : Serializable
