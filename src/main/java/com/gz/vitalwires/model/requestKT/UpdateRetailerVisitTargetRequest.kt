package com.gz.vitalwires.model.requestKT

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import unnamed.AlternateName

/**
 * Every field defaults to null, and Jackson skips unknown JSON properties when reading this.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class UpdateRetailerVisitTargetRequest(
    @AlternateName("month")
    var month: String? = null,
    @AlternateName("year")
    var year: String? = null,
    @AlternateName("userId")
    var userId: String? = null,

    @AlternateName("targets")
    var targets: List<TargetsItem>? = null

)
