package com.gz.vitalwires.dao

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Every field is a nullable String that defaults to null, so a missing key stays null.
 * Numeric-looking values such as latitude, longitude and distance stay text and must be parsed by
 * the caller. Unknown JSON keys are ignored.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class DuplicateRetailersResponseBean(
    @JsonProperty(value = "id")
    var id: String? = null,
    @JsonProperty(value = "name")
    var name: String? = null,
    @JsonProperty(value = "pincode")
    var pincode: String? = null,
    @JsonProperty(value = "street")
    var street: String? = null,
    @JsonProperty(value = "city")
    var city: String? = null,
    @JsonProperty(value = "state")
    var state: String? = null,
    @JsonProperty(value = "country")
    var country: String? = null,
    @JsonProperty(value = "latitude")
    var latitude: String? = null,
    @JsonProperty(value = "longitude")
    var longitude: String? = null,
    @JsonProperty(value = "imagePath")
    var imagePath: String? = null,
    @JsonProperty(value = "is_cloud_image")
    var is_cloud_image: String? = null,
    @JsonProperty(value = "distance")
    var distance: String? = null,
    @JsonProperty(value = "locality")
    var locality: String? = null,
    @JsonProperty(value = "preSignedS3URL")
    var preSignedS3URL: String? = null
):Task()
