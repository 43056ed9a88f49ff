package com.gz.vitalwires.dao

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Every field accepts null. Only created_date and amount fall back to an empty string when absent,
 * and this class is not Serializable.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class OverduePayment(
    @JsonProperty("id")
    var id: String?,
    @JsonProperty("pending_amount")
    var pending_amount: String?,
    @JsonProperty("overdue_date")
    var overdue_date: String?,
    @JsonProperty("due_date")
    var due_date: String?,
    @JsonProperty("created_date")
    var created_date: String? = "",
    @JsonProperty("type")
    var type: String?,
    @JsonProperty("amount")
    var amount: String? = ""
)
