package com.gz.vitalwires.model.responseKT

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import com.gz.vitalwires.dao.Task

/**
 * Unknown server keys are skipped rather than failing the parse. Every field defaults to null, so
 * absent keys stay null. The key "salesRep" is camelCase while the others are snake_case, and each
 * must match the JSON exactly.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class RetailerTeamResponse(

    @field:JsonProperty("salesRep")
    val salesRep: SalesRep? = null,

    @field:JsonProperty("sales_rep_id")
    val salesRepId: String? = null,

    @field:JsonProperty("route_id")
    var routeId: String? = null,

    @field:JsonProperty("company_id")
    val companyId: String? = null,

    @field:JsonProperty("tsm_id")
    val tsmId: String? = null,

    @field:JsonProperty("distributor_id")
    var distributorId: String? = null,

    @field:JsonProperty("sm_id")
    val smId: String? = null,

    @field:JsonProperty("retailer_id")
    var retailerId: String? = null,

    @field:JsonProperty("amount")
    var amount: Double? = null,

    @field:JsonProperty("created_at")
    val createdAt: String? = null,

    @field:JsonProperty("distributor")
    val distributor: Distributor? = null,

    @field:JsonProperty("tsm")
    val tsm: Tsm? = null,

    @field:JsonProperty("route")
    val route: Route? = null,

    @field:JsonProperty("sm")
    val sm: Sm? = null,

    @field:JsonProperty("id")
    val id: String? = null
) : Task()
