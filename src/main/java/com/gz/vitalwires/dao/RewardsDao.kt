package com.gz.vitalwires.dao

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import java.io.Serializable

/**
 * Unknown JSON fields are ignored. Every field is a nullable String, including reward_value and
 * created_date, so callers must null-check and parse them before doing arithmetic or date
 * handling.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class RewardsDao(
        @JsonProperty("created_date")
        val created_date: String?,
        @JsonProperty("id")
        val id: String?,
        @JsonProperty("reward_source")
        val reward_source: String?,
        @JsonProperty("reward_source_id")
        val reward_source_id: String?,
        @JsonProperty("reward_type")
        val reward_type: String?,
        @JsonProperty("reward_value")
        val reward_value: String?,
        @JsonProperty("txn_id")
        val txn_id: String?,
        @JsonProperty("txn_type")
        val txn_type: String?
):Serializable
