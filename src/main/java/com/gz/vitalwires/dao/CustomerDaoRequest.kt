package com.gz.vitalwires.dao

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

/**
 * Only customer_stage lacks a default; other filters default to empty lists, term to empty.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class CustomerDaoRequest(
    val customer_stage: List<Int>,
    val customer_chain: List<Int> = listOf(),
    val customer_class: List<Int> = listOf(),
    val customer_subtype: List<Int> = listOf(),
    val term: String = "",
)
