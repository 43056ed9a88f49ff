package com.gz.vitalwires.model.Response;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

/**
 * Unknown JSON keys are ignored. Every field is a String, including created_date and total_value,
 * so dates and amounts reach callers unparsed and possibly null.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class DispatchListResponse implements Serializable {
    public String getCreated_date() {
        return created_date;
    }

    public String getDispatch_id() {
        return dispatch_id;
    }

    public String getDistributor_name() {
        return distributor_name;
    }

    public String getExternal_code() {
        return external_code;
    }

    public String getInvoiceNumber() {
        return invoiceNumber;
    }

    public String getRemarks() {
        return remarks;
    }

    public String getStatus() {
        return status;
    }

    public String getTotal_value() {
        return total_value;
    }

    public void setCreated_date(String created_date) {
        this.created_date = created_date;
    }

    public void setDispatch_id(String dispatch_id) {
        this.dispatch_id = dispatch_id;
    }

    public void setDistributor_name(String distributor_name) {
        this.distributor_name = distributor_name;
    }

    public void setExternal_code(String external_code) {
        this.external_code = external_code;
    }

    public void setInvoiceNumber(String invoiceNumber) {
        this.invoiceNumber = invoiceNumber;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTotal_value(String total_value) {
        this.total_value = total_value;
    }

    @SerializedName("created_date")

    private String created_date;

    @SerializedName("dispatch_id")

    private String dispatch_id;

    @SerializedName("distributor_name")

    private String distributor_name;

    @SerializedName("external_code")

    private String external_code;

    /**
     * Spelled in camel case, unlike the underscore keys around it. The getter, setter and
     * SerializedName all use this same spelling, so change them together if at all.
     */
    @SerializedName("invoiceNumber")

    private String invoiceNumber;

    @SerializedName("remarks")

    private String remarks;

    @SerializedName("status")

    private String status;

    @SerializedName("total_value")

    private String total_value;
}
