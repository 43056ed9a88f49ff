package com.gz.vitalwires.dao

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

import com.google.gson.annotations.SerializedName

/**
 * Unknown keys are ignored, and any field left unset stays null.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
class RetailerBasedPricingBean : Task() {
    @SerializedName("sku")
    var sku: Int? = null

    @SerializedName("price")
    var price: Double? = null

    @SerializedName("retailerId")
    var retailerId: Int? = null
}
