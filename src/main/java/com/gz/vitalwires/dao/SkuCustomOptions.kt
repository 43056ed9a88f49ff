package com.gz.vitalwires.dao

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import java.io.Serializable

/**
 * Unknown JSON keys are ignored; the other keys must match these property names exactly as
 * spelled.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class SkuCustomOptions(
    var name: String,
    var isSelected: Boolean = false,
    var lableId: String,
    var fieldType: String,
    var isCommited: Boolean,
    var isSoftDeleted: Boolean
) : Serializable {
}
