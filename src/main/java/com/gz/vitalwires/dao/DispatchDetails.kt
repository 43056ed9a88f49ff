package com.gz.vitalwires.dao

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import java.io.Serializable

/**
 * Every field is nullable with a default, so absent keys stay null. tax_rate is typed Any?, so it
 * holds whatever JSON type arrives. discount_rate and discount_value are text, unlike the Double
 * amounts.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class DispatchDetails(@JsonProperty("item_code")  var item_code: String? = null,
                           @JsonProperty("description")  var description: String?= null,
                           @JsonProperty("uom") var uom: String?= null,
                           @JsonProperty("order_id") var order_id: String?= null,
                           @JsonProperty("quantity")var quantity: Double? = null,
                           @JsonProperty("unit_price")var unit_price: Double? = null,
                           @JsonProperty("value")var value: Double? = null,
                           @JsonProperty("tax_value")var tax_value: Double? = null,
                           @JsonProperty("tax_rate")
                           @JsonIgnoreProperties var tax_rate: Any? = null,
                           @JsonProperty("discount_rate") var discount_rate:String?= null,
                           @JsonProperty("discount_value")var discount_value: String?= null) : Serializable
