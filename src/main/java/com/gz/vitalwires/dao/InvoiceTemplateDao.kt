package com.gz.vitalwires.dao

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import java.io.Serializable

/**
 * Unknown JSON keys are ignored. Absent fields keep their defaults: 0 for sizes and margins and
 * empty text for content. Only the two product-detail fields can hold null.
 */
@JsonIgnoreProperties(ignoreUnknown = true)

data class InvoiceTemplateDao(
    @JsonProperty("bottom_margin") var bottom_margin : Int = 0,

    @JsonProperty("content") var content : String = "",

    @JsonProperty("table_product_details") var table_product_details : String? = "",

    @JsonProperty("return_invoice_product_details") var return_invoice_product_details : String? = "",

    @JsonProperty("font_size") var font_size : Int = 0,

    @JsonProperty("id") var id : Int = 0,

    @JsonProperty("left_margin") var left_margin : Int = 0,

    @JsonProperty("logo_height") var logo_height : Int = 0,

    @JsonProperty("logo_width") var logo_width : Int = 0,

    @JsonProperty("page_height") var page_height : Int = 0,

    @JsonProperty("page_width") var page_width : Int = 0,

    @JsonProperty("print_type") var print_type : Int = 0,

    @JsonProperty("right_margin") var right_margin : Int = 0,

    @JsonProperty("top_margin") var top_margin : Int = 0
): Serializable {

}
