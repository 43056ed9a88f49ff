package com.gz.vitalwires.dao

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import java.io.Serializable

/**
 * Only entity_id is read, defaulting to empty text. Other keys are ignored.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class LastActivityEntityId(
    @JsonProperty("entity_id") var entity_id: String? = ""
) : Serializable {
}
