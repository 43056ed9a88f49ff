package com.gz.vitalwires.dao

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * JsonProperty maps snake_case keys such as retailer_id onto camelCase properties. Ids and amount
 * are non-null; bucket values and last_updated_date may be null.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class CustomerWiseAgeingData(
    @JsonProperty("id")
    val id: String,
    @JsonProperty("retailer_id")
    val retailerId: String,
    @JsonProperty("distributor_id")
    val distributorId: String,
    @JsonProperty("company_id")
    val companyId: String,
    @JsonProperty("amount")
    val amount: String,
    @JsonProperty("bucket1")
    val bucket1: String?,
    @JsonProperty("bucket2")
    val bucket2: String?,
    @JsonProperty("bucket3")
    val bucket3: String?,
    @JsonProperty("bucket4")
    val bucket4: String?,
    @JsonProperty("bucket5")
    val bucket5: String?,
    @JsonProperty("bucket_final")
    val bucketFinal: String?,
    @JsonProperty("last_updated_date")
    val lastUpdatedDate: String?
) : Task()
