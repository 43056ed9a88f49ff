package com.gz.vitalwires.dao

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import java.io.Serializable

/**
 * The JSON key app_feature_id is read into feature_id. Config defaults to null, so callers must
 * null-check it.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class Configuration(
    @JsonProperty("app_feature_id")
    var feature_id: String? = "",
    @JsonProperty("value")
    var value: String? = "",
    @JsonProperty("config")
    var config: ArrayList<ConfigBean>? = null
) : Serializable
