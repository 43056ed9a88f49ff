package com.gz.vitalwires.model.responseKT

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import java.io.Serializable

/**
 * A product group (SKU group list): its id, name and image. Serializable so a list of them can be
 * handed over in a Bundle.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class SkuGroupItemResponse(
    @JsonProperty("id")
    var id: String? = null,

    @JsonProperty("name")
    var name: String? = null,

    @JsonProperty("image")
    var image: String? = null
) : Serializable
