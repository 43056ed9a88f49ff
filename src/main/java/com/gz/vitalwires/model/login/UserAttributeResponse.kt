package com.gz.vitalwires.model.login

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import java.io.Serializable

/**
 * Each of the three lists is null, not empty, when its key is absent. Unknown keys are ignored.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class UserAttributeResponse(

        @field:JsonProperty("statutoryFields")
        val statutoryFields: List<StatutoryFieldsItem>? = null,

        @field:JsonProperty("customFields")
        val customFields: List<CustomFieldsItem>? = null,
        @field:JsonProperty("coreAttributes")
        val coreAttributes: List<CoreAttributesItem>? = null

) : Serializable {

}
