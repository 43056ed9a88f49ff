package com.gz.vitalwires.dao

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import java.io.Serializable

/**
 * Unknown keys are skipped. The unannotated price and product fields bind under their own property
 * names.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class ItemsItem(
    @field:JsonProperty("quantity")
    var quantity: Double? = 0.0,
    var price: Double = 0.0,
    var product: Product? = null,
    @field:JsonProperty("sku")
    var sku: Int? = null,

    @field:JsonProperty("skuId")
    val skuId: Int? = null,
    @field:JsonProperty("issueUom")
    var issueUom: String? = null
) : Serializable {

}
