package com.gz.vitalwires.dao

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Unknown JSON keys are skipped, and filter falls back to an empty Filters when the key is absent.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class DataSearchFilter(
    @JsonProperty("search")
    var search: String? = null,
    @JsonProperty("filter")
    val filter: Filters? = Filters()
)
