package com.gz.vitalwires.dao

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Every field is nullable and defaults to null, so a key absent from the JSON leaves that field
 * null; callers must null-check. id and the coordinates are kept as strings here, not numbers.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class AssociatedCustomersData(
    @JsonProperty("city") var city: String? = null,

    @JsonProperty("country") var country: String? = null,

    @JsonProperty("id") var id: String? = null,

    @JsonProperty("imagePath") var imagePath: String? = null,

    @JsonProperty("is_cloud_image") var is_cloud_image: String? = null,

    @JsonProperty("latitude") var latitude: String? = null,

    @JsonProperty("locality") var locality: String? = null,

    @JsonProperty("longitude") var longitude: String? = null,

    @JsonProperty("mobile") var mobile: String? = null,

    @JsonProperty("name") var name: String? = null,

    @JsonProperty("pincode") var pincode: String? = null,

    @JsonProperty("sales_rep") var sales_rep: String? = null,

    @JsonProperty("state") var state: String? = null,

    @JsonProperty("street") var street: String? = null,

    @JsonProperty("taluka") var taluka: String? = null,

    @JsonProperty("district") var district: String? = null,

    @JsonProperty("retailer_subtype") var retailer_subtype: String? = null

) : Task()
