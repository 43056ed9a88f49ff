package com.gz.vitalwires.dao

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Extra JSON keys are skipped. is_available maps to an Int, not a Boolean, and every field is
 * non-null.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class DesignationData (

    @JsonProperty("id")
    val id : Int ,

    @JsonProperty("designation_name")
    val designationName : String ,

    @JsonProperty("company_id")
    val companyId : Int ,

    @JsonProperty("is_available")
    val isAvailable : Int ,

    @JsonProperty("created_by")
    val createdBy : Int ,

    @JsonProperty("created_date")
    val createdDate : String

)
