package com.gz.vitalwires.model.Response

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import java.io.Serializable

/**
 * Plain class, not a data class, so equality is by reference; absent fields stay null.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
class UpdateProformaResponse(
    @field:JsonProperty("message")
    var message: String? = null,

    @field:JsonProperty("task_id")
    var task_id: String? = null
) : Serializable
