package com.gz.vitalwires.dao

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import java.io.Serializable
import java.util.ArrayList

/**
 * Additions are generic, but removals are plain strings; both default to empty, and unknown keys
 * are ignored.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class ParticipantRequest<T>(
    @JsonProperty("to_add")val to_add: ArrayList<T> = ArrayList(),
    @JsonProperty("to_remove")val to_remove: ArrayList<String> = ArrayList()
):Serializable
