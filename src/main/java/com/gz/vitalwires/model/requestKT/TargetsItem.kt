package com.gz.vitalwires.model.requestKT

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import unnamed.AlternateName

/**
 * Unknown JSON properties are skipped rather than failing deserialization.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class TargetsItem (
    @AlternateName("retailerId")
    var retailerId: String?=null,
    @AlternateName("target")
    var target: String?=null

)
