package com.gz.vitalwires.dao

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import java.io.Serializable

/**
 * Implements java.io.Serializable so instances can go through Java serialization. Every field is
 * non-null, and unknown JSON keys are ignored when parsing.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class RecommendedRouteDao(
    @JsonProperty("company_id")
    val company_id: Int,
    @JsonProperty("id")
    val id: Int,
    @JsonProperty("low_priority_customer_count")
    val low_priority_customer_count: Int,
    @JsonProperty("medium_priority_customer_count")
    val medium_priority_customer_count: Int,
    @JsonProperty("name")
    val name: String,
    @JsonProperty("route_index")
    val route_index: Int,
    @JsonProperty("top_priority_customer_count")
    val top_priority_customer_count: Int,
    @JsonProperty("total_customer_count")
    val total_customer_count: Int,
    @JsonProperty("unscheduled_customer_count")
    val unscheduled_customer_count: Int
): Serializable
