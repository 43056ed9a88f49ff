package com.gz.vitalwires.model

import com.fasterxml.jackson.annotation.JsonProperty
import com.gz.vitalwires.dao.ItemsItem

/**
 * Unlike the other models here, unknown JSON fields are not ignored by annotation.
 */
data class LastOrderResponse(
    @field:JsonProperty("skus")
    val skus: MutableList<ItemsItem>? = null)
