package com.gz.vitalwires.dao;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

import com.google.gson.annotations.SerializedName;

/**
 * Credit or debit note entry. Amounts and statuses are kept as Strings, so parse amounts before
 * arithmetic.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class CreditDebitData extends Task {
    @SerializedName("amount")
    private String amount;
    @SerializedName("claim_status")
    private String claim_status;
    @SerializedName("created_at")
    private String created_at;
    @SerializedName("credit_note_number")
    private String credit_note_number;
    @SerializedName("debit_note_number")
    private String debit_note_number;
    @SerializedName("download_url")
    private String download_url;
    @SerializedName("id")
    private String id;
    @SerializedName("remarks")
    private String remarks;
    @SerializedName("settle_amount")
    private String settle_amount;
    @SerializedName("settle_status")
    private String settle_status;
    @SerializedName("status")
    private String status;
    @SerializedName("type")
    private String type;
    @SerializedName("type_name")
    private String type_name;

    public String getAmount() {
        return amount;
    }

    public String getClaim_status() {
        return claim_status;
    }

    /**
     * created_at holds epoch seconds as text, and this returns a formatted time rather than the
     * stored value. Example: "1700000000" × 1000 = 1700000000000 ms, rendered as hh:mm a dd MMM
     * yyyy. It uses the device's default time zone and locale. Null stays null. Empty or
     * non-numeric text makes Long.parseLong throw NumberFormatException.
     */
    public String getCreated_at() {
        String date = null;

        if (created_at != null) {
            // A new formatter is built on every call because SimpleDateFormat is not thread-safe
            // and must not be shared.
            DateFormat format = new SimpleDateFormat("hh:mm a dd MMM yyyy");
            long timestamp = Long.parseLong(created_at) * 1000L;

            date = format.format(new Date(timestamp));
        }


        return date;

    }

    public String getCredit_note_number() {
        return credit_note_number;
    }

    public String getDebit_note_number() {
        return debit_note_number;
    }

    public String getDownload_url() {
        return download_url;
    }

    public String getId() {
        return id;
    }

    public String getRemarks() {
        return remarks;
    }

    public String getSettle_amount() {
        return settle_amount;
    }

    public String getSettle_status() {
        return settle_status;
    }

    public String getStatus() {
        return status;
    }

    public String getType() {
        return type;
    }

    public String getType_name() {
        return type_name;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setClaim_status(String claim_status) {
        this.claim_status = claim_status;
    }

    /**
     * This expects raw epoch seconds. Passing back the output of getCreated_at would make the
     * getter's parse throw.
     */
    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public void setCredit_note_number(String credit_note_number) {
        this.credit_note_number = credit_note_number;
    }

    public void setDebit_note_number(String debit_note_number) {
        this.debit_note_number = debit_note_number;
    }

    public void setDownload_url(String download_url) {
        this.download_url = download_url;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public void setSettle_amount(String settle_amount) {
        this.settle_amount = settle_amount;
    }

    public void setSettle_status(String settle_status) {
        this.settle_status = settle_status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setType_name(String type_name) {
        this.type_name = type_name;
    }
}
