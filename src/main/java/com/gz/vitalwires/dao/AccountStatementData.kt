package com.gz.vitalwires.dao

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class AccountStatementData(
    @JsonProperty("ref_id") var refId: String? = "",
    @JsonProperty("credit_amount") var creditAmount: String? = "",
    @JsonProperty("payee_id") var payeeId: String? = "",
    @JsonProperty("debit_amount") var debitAmount: String? = "",
    @JsonProperty("entity_id") var entityId: String? = "",
    @JsonProperty("payee_type") var payeeType: String? = "",
    @JsonProperty("created_by") var createdBy: String? = "",
    @JsonProperty("url") var url: String? = "",
    @JsonProperty("entity_type") var entityType: String? = "",
    @JsonProperty("closing_balance") var closingBalance: String? = "",
    @JsonProperty("activity_type") var activityType: String? = "",
    @JsonProperty("company") var company: String? = "",
    @JsonProperty("id") var id: String? = "",
    @JsonProperty("opening_balance") var openingBalance: String? = "",
    @JsonProperty("created_date") var createdDate: String? = "",
    @JsonProperty("remarks") var remarks: String? = "",
    @JsonProperty("retailerName") var retailerName: String? = "",
    @JsonProperty("disName") var disName: String? = "",
    @JsonProperty("month") var month: String? = "",
    @JsonProperty("title") var title: String? = "",
    @JsonProperty("retailerId") var retailerId: String? = "",
    @JsonProperty("isMonthVisible") var isMonthVisible: Boolean = false,
    @JsonProperty("status") var status: String? = "",
    @JsonProperty("due_date") var due_date: String? = "",
    @JsonProperty("overdue_date") var overdue_date: String? = "",
    @JsonProperty("pending_amount") var pending_amount: String? = "",

    ) : Task()
