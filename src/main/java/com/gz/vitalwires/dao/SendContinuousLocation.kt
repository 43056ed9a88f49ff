package com.gz.vitalwires.dao

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Coordinates and accuracy are strings, not numbers. With no defaults, all three must be passed,
 * even as null.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class SendContinuousLocation(@JsonProperty("latitude") var latitude: String?,
                                  @JsonProperty("longitude") var longitude: String?,
                                  @JsonProperty("location_accuracy") var location_accuracy: String?)
