package com.gz.vitalwires.dao

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

import java.io.Serializable

/**
 * message is non-null, so the JSON must supply it, while task_id may be null.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class TaskMessage(

    @JsonProperty("task_id")
    var task_id: Int?,
    @JsonProperty("message")
    var message: String
) : Serializable
