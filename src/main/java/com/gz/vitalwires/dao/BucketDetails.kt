package com.gz.vitalwires.dao

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Amount and bucket bounds are kept as strings, and only invoicesCount is numeric. Unknown JSON
 * fields are ignored.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class BucketDetails(
    @JsonProperty("outstandingAmount")
    var outstandingAmount: String,
    @JsonProperty("invoicesCount")
    var invoicesCount: Int,
    @JsonProperty("bucket_final")
    var bucket_final: String,
    @JsonProperty("bucket_from")
    var bucket_from: String,
    @JsonProperty("bucket_to")
    var bucket_to: String
):Task()
