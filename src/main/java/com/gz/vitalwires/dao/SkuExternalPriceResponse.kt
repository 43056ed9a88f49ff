package com.gz.vitalwires.dao

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import java.io.Serializable

/**
 * Credit and all amounts are strings here, unlike the Double fields of SkuDetail, so parse them
 * before doing arithmetic. details has no default, so it must be passed.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class SkuExternalPriceResponse(
    @JsonProperty("date_time") var date_time: String? = "",
    @JsonProperty("distributor_id") var distributor_id: String? = "",
    @JsonProperty("retailer_id") var retailer_id: String? = "",
    @JsonProperty("available_credit") var available_credit: String? = "",
    @JsonProperty("total_value") var total_value: String? = "",
    @JsonProperty("net_value") var net_value: String? = "",
    @JsonProperty("total_tax") var total_tax: String? = "",
    @JsonProperty("remark") var remark: String? = "",
    @JsonProperty("details") var details: ArrayList<SkuDetail>
) : Serializable {
}
