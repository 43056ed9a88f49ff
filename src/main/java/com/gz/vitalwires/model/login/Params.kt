package com.gz.vitalwires.model.login

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import java.io.Serializable

/**
 * Unknown keys are ignored. Unlike CustomFieldsItem, parent_field_id here is Int?; options and
 * child hold untyped JSON elements.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class Params(

    @field:JsonProperty("pattern") val pattern: String? = null,

    @field:JsonProperty("options") val options: List<Any?>? = null,

    @field:JsonProperty("rules") val rules: String? = null,

    @field:JsonProperty("doc_type") val doc_type: String? = null,

    @field:JsonProperty("parent_field_id") val parent_field_id: Int? = null,

    @field:JsonProperty("child") val child: List<Any?>? = null
) : Serializable
