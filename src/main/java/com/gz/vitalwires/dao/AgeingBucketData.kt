package com.gz.vitalwires.dao

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Unknown JSON keys are skipped rather than failing the parse. The five buckets are read as
 * separate from/to pairs plus bucketFinal, and createdAt stays the raw string as sent.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class AgeingBucketData(
    @JsonProperty("id")
    val id: Int,

    @JsonProperty("company_id")
    val companyId: Int,

    @JsonProperty("bucket1_from")
    val bucket1From: Int,

    @JsonProperty("bucket1_to")
    val bucket1To: Int,

    @JsonProperty("bucket2_from")
    val bucket2From: Int,

    @JsonProperty("bucket2_to")
    val bucket2To: Int,

    @JsonProperty("bucket3_from")
    val bucket3From: Int,

    @JsonProperty("bucket3_to")
    val bucket3To: Int,

    @JsonProperty("bucket4_from")
    val bucket4From: Int,

    @JsonProperty("bucket4_to")
    val bucket4To: Int,

    @JsonProperty("bucket5_from")
    val bucket5From: Int,

    @JsonProperty("bucket5_to")
    val bucket5To: Int,

    @JsonProperty("bucket_final")
    val bucketFinal: Int,

    @JsonProperty("created_by")
    val createdBy: Int,

    @JsonProperty("created_at")
    val createdAt: String
) : Task()
