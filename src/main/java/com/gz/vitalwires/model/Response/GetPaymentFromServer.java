package com.gz.vitalwires.model.Response;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.gz.vitalwires.dao.DispatchPaymentDetails;
import com.gz.vitalwires.model.Response.customfield.CustomQuestionModel;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import com.google.gson.annotations.SerializedName;

/**
 * One payment record read from JSON, with unknown keys skipped. payment is a Double and amount is
 * a String; they are separate fields with no link between them, so a caller must choose which one
 * to read.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class GetPaymentFromServer implements Serializable{
    @SerializedName("distributor_name")
    private String distributor_name;
    @SerializedName("reference")
    private String reference;
    @SerializedName("payment")
    private Double payment;
    @SerializedName("amount")
    private String amount;
    @SerializedName("mode")
    private String mode;
    @SerializedName("picture")
    private String picture;
    @SerializedName("remarks")
    private String remarks;
    @SerializedName("retailer_id")
    private String retailer_id;
    @SerializedName("approve_status")
    private String approve_status;
    @SerializedName("receipt_url")
    private String receipt_url;
    @SerializedName("type")
    private String type;
    /**
     * This list has no default, so getDetails() returns null when the key is absent.
     */
    @SerializedName("details")
    private ArrayList<DispatchPaymentDetails> details;
    private List<CustomQuestionModel> custom_attributes = new ArrayList<>();

    public String getAmount() {
        return amount;
    }

    public String getApprove_status() {
        return approve_status;
    }

    public List<CustomQuestionModel> getCustom_attributes() {
        return custom_attributes;
    }

    public ArrayList<DispatchPaymentDetails> getDetails() {
        return details;
    }

    public String getDistributor_name() {
        return distributor_name;
    }

    public String getMode() {
        return mode;
    }

    public Double getPayment() {
        return payment;
    }

    public String getPicture() {
        return picture;
    }

    public String getReceipt_url() {
        return receipt_url;
    }

    public String getReference() {
        return reference;
    }

    public String getRemarks() {
        return remarks;
    }

    public String getRetailer_id() {
        return retailer_id;
    }

    public String getType() {
        return type;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setApprove_status(String approve_status) {
        this.approve_status = approve_status;
    }

    public void setCustom_attributes(List<CustomQuestionModel> custom_attributes) {
        this.custom_attributes = custom_attributes;
    }

    public void setDetails(ArrayList<DispatchPaymentDetails> details) {
        this.details = details;
    }

    public void setDistributor_name(String distributor_name) {
        this.distributor_name = distributor_name;
    }

    public void setMode(String mode) {
        this.mode = mode;
    }

    public void setPayment(Double payment) {
        this.payment = payment;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }

    public void setReceipt_url(String receipt_url) {
        this.receipt_url = receipt_url;
    }

    public void setReference(String reference) {
        this.reference = reference;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public void setRetailer_id(String retailer_id) {
        this.retailer_id = retailer_id;
    }

    public void setType(String type) {
        this.type = type;
    }
}
