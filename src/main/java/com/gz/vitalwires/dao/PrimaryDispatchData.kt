package com.gz.vitalwires.dao

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import java.io.Serializable

@JsonIgnoreProperties(ignoreUnknown = true)
data class PrimaryDispatchData(

    @JsonProperty("invoice_number")
    var invoice_number: String? = null,

    @JsonProperty("distributor_erp_id")
    var distributor_erp_id: String? = null,

    @JsonProperty("distributor_name")
    var distributor_name: String? = null,

    @JsonProperty("distributor_city")
    var distributor_city: String? = null,

    @JsonProperty("invoice_date")
    var invoice_date: String? = null,

    @JsonProperty("document_date")
    var document_date: String? = null,

    @JsonProperty("value")
    var value: Double? = null,

    @JsonProperty("supplier_name")
    var supplier_name: String? = null,

    @JsonProperty("supplier_address")
    var supplier_address: String? = null,

    @JsonProperty("supplier_state")
    var supplier_state: String? = null,

    @JsonProperty("supplier_gst_no")
    var supplier_gst_no: String? = null,

    @JsonProperty("supplier_pan_no")
    var supplier_pan_no: String? = null,

    @JsonProperty("freight_value")
    var freight_value: String? = null,

    @JsonProperty("freight_tax_rate")
    var freight_tax_rate: String? = null,

    @JsonProperty("freight_tax_breakup")
    var freight_tax_breakup: String? = null,

    @JsonProperty("invoice_level_discount_rate")
    var invoice_level_discount_rate: String? = null,

    @JsonProperty("invoice_lavel_discount_value")
    var invoice_lavel_discount_value: String? = null,

    @JsonProperty("is_updated")
    var is_updated: Int? = null,

    @JsonProperty("order_status")
    var order_status: String? = null,

    @JsonProperty("receieved_status")
    var receieved_status: String? = null,

    @JsonProperty("total_tax")
    var total_tax: Double? = null,

    @JsonProperty("received_date")
    var received_date: String? = null,

    @JsonProperty("details")
    var details : ArrayList<DispatchDetails> = arrayListOf<DispatchDetails>()
) : Serializable
