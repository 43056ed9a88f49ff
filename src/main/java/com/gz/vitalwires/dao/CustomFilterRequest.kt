package com.gz.vitalwires.dao

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * T is erased at runtime, so deserializing value needs an explicit type reference.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
 data class CustomFilterRequest<T>(
        @JsonProperty("labelId")
        var labelId: Int?,

        @JsonProperty("value")
        var value: T?


)
