package com.gz.vitalwires.dao

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import java.io.Serializable

/**
 * Retailers defaults to an empty list, not null. Unknown JSON fields are ignored.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class BulkRetailersDao(
    @JsonProperty("retailers")
    val retailers: ArrayList<Retailer> = arrayListOf()

) : Serializable
