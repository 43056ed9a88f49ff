package com.gz.vitalwires.model.responseKT

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

import java.io.Serializable

/**
 * Sales manager of a retailer in RetailerTeamResponse; the app reads none of its fields.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
class Sm : Serializable
