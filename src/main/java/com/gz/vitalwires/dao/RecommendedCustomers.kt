package com.gz.vitalwires.dao

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Unknown JSON keys are ignored, so extra fields in the payload don't make parsing fail. Only id
 * and recommended_tasks are non-null; every other field may be null. distance is the one mutable
 * field and defaults to an empty string, so it can be set after parsing. latitude and longitude
 * are held as strings.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class RecommendedCustomers(
        @JsonProperty("city")
        val city: String?,
        @JsonProperty("country")
        val country: String?,
        @JsonProperty("createdByUserRole")
        val createdByUserRole: String?,
        @JsonProperty("district")
        val district: String?,
        @JsonProperty("id")
        val id: String,
        @JsonProperty("image")
        val image: String?,
        @JsonProperty("locality")
        val locality: String?,
        @JsonProperty("modifiedByUserRole")
        val modifiedByUserRole: String?,
        @JsonProperty("mtd_visit")
        val mtd_visit: Int?,
        @JsonProperty("name")
        val name: String?,
        @JsonProperty("pincode")
        val pincode: Int?,
        @JsonProperty("recommended_tasks")
        val recommended_tasks: List<RecommendedTask>,
        @JsonProperty("schedule_priority")
        val schedule_priority: Int?,
        @JsonProperty("state")
        val state: String?,
        @JsonProperty("state_id")
        val state_id: Int?,
        @JsonProperty("street")
        val street: String?,
        @JsonProperty("taluka")
        val taluka: String?,
        @JsonProperty("target_visit")
        val target_visit: Int?,
        @JsonProperty("retailer_subtype")
        val retailer_subtype: String?,
        @JsonProperty("latitude")
        val latitude: String?,
        @JsonProperty("longitude")
        val longitude: String?,
        @JsonProperty("distance")
        var distance: String? = "") : Task()
