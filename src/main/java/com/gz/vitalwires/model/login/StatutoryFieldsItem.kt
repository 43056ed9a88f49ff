package com.gz.vitalwires.model.login

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import java.io.Serializable
import java.util.ArrayList

/**
 * Unknown JSON keys are dropped, and any key left out stays null. isAccessControlAllAllowed starts
 * false, but a JSON null still makes it null. Flags such as mandatory and is_enabled stay raw
 * strings, so callers compare text. Java serialization also needs Params and AccessControl to be
 * serializable.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class StatutoryFieldsItem(

    @field:JsonProperty("allow_document_upload")
    val allowDocumentUpload: String? = null,

    @field:JsonProperty("check_duplicates")
    val checkDuplicates: String? = null,

    @field:JsonProperty("accessControl")
    var accessControl: ArrayList<AccessControl>? = null,

    @field:JsonProperty("isAccessControlAllAllowed")
    var isAccessControlAllAllowed: Boolean? = false,

    @field:JsonProperty("params")
    val params: Params? = null,

    @field:JsonProperty("document_id")
    val document_id: String? = null,

    @field:JsonProperty("code_name")
    val code_name: String? = null,

    @field:JsonProperty("mandatory")
    val mandatory: String? = null,

    @field:JsonProperty("is_enabled")
    val isEnabled: String? = null,

    @field:JsonProperty("filename")
    val filename: String? = null,

    @field:JsonProperty("subtype_config")
    val subtype_config: List<String>? = null,

    @field:JsonProperty("name")
    val name: String? = null,

    @field:JsonProperty("id")
    val id: String? = null,

    @field:JsonProperty("position")
    val position: String? = null,

    @field:JsonProperty("value")
    val value: String? = null,

    @field:JsonProperty("status")
    val status: String? = null,

    @field:JsonProperty("is_required")
    val is_required: String? = null
) : Serializable
