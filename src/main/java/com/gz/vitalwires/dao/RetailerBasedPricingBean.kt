package com.gz.vitalwires.dao

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

import unnamed.AlternateName

/**
 * Unknown keys are ignored, and any field left unset stays null.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
class RetailerBasedPricingBean : Task() {
    @AlternateName("sku")
    var sku: Int? = null

    @AlternateName("price")
    var price: Double? = null

    @AlternateName("retailerId")
    var retailerId: Int? = null
}
