package com.gz.vitalwires.dao

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Every field is a nullable String, so absent or null JSON values deserialize without error.
 * Coordinates and check-in/out times stay as raw strings. Unrecognised keys are ignored.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class TeamRetailerData(
    @JsonProperty("retailer_id") val retailerId: String?,
    @JsonProperty("retailer_name") val retailerName: String?,
    @JsonProperty("street") val street: String?,
    @JsonProperty("locality") val locality: String?,
    @JsonProperty("city") val city: String?,
    @JsonProperty("state") val state: String?,
    @JsonProperty("mobile") val mobile: String?,
    @JsonProperty("company_id") val companyId: String?,
    @JsonProperty("retailer_longitude") val retailerLongitude: String?,
    @JsonProperty("retailer_latitude") val retailerLatitude: String?,
    @JsonProperty("email") val email: String?,
    @JsonProperty("avatar") val avatar: String?,
    @JsonProperty("checkin_time") val checkinTime: String?,
    @JsonProperty("checkout_time") val checkoutTime: String?,
    @JsonProperty("visitors_name") val visitorsName: String?,
    @JsonProperty("route") val route: String?
) : Task()
