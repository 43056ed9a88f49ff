package com.gz.vitalwires.dao

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import java.io.Serializable

/**
 * One line item, using snake_case JSON keys. Amounts default to 0.0 when left out, but an explicit
 * null stays null. sku_id has no default.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class SkuDetail(
    @JsonProperty("quantity") var quantity: Double? = 0.0,
    @JsonProperty("sku_id") var sku_id: Int?,
    @JsonProperty("sku_uom") var sku_uom: String? = "",
    @JsonProperty("total_price") var total_price: Double? = 0.0,
    @JsonProperty("net_value") var net_value: Double? = 0.0,
    @JsonProperty("tax_rate") var tax_rate: Double? = 0.0,
    @JsonProperty("price_per_item") var price_per_item: Double? = 0.0
) : Serializable {
}
