package com.gz.vitalwires.model.responseKT

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import com.gz.vitalwires.dao.ProductLineItem
import java.io.Serializable

/**
 * Unknown JSON keys are ignored, so extra server fields do not fail parsing. Java serialization
 * throws at runtime on a non-null skuDetail unless ProductLineItem is also Serializable.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class ItemsItem(

    @JsonProperty("availableForSale")
    val availableForSale: Int? = null,

    @JsonProperty("returnRemarks")
    val returnRemarks: String? = null,

    @JsonProperty("salesValue")
    val salesValue: Int? = null,

    @JsonProperty("unusableReturn")
    val unusableReturn: Int? = null,

    @JsonProperty("lastModifiedDate")
    val lastModifiedDate: String? = null,

    @JsonProperty("skuValue")
    val skuValue: Int? = null,

    @JsonProperty("interimReturn")
    var interimReturn: Double = 0.0,

    @JsonProperty("shortQuantity")
    val shortQuantity: Int? = null,

    @JsonProperty("sku_detail")
    var skuDetail: ProductLineItem? = null,

    @JsonProperty("todaySale")
    var todaySale: Double = 0.0,

    @JsonProperty("customerReturn")
    var customerReturn: Double = 0.0,

    @JsonProperty("soldQuantity")
    var soldQuantity: Double = 0.0,

    @JsonProperty("skuQuantity")
    var skuQuantity: Double = 0.0,

    @JsonProperty("usableReturn")
    val usableReturn: Double? = 0.0,

    @JsonProperty("totalQuantity")
    var totalQuantity: Double = 0.0,

    @JsonProperty("shortValue")
    val shortValue: Double? = 0.0,

    @JsonProperty("sku")
    val sku: Int? = null
) : Serializable
