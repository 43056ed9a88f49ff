package com.gz.vitalwires.CustomerUpdateHistory;

import android.text.TextUtils;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

/**
 * One activity entry for a retailer, such as an order, payment or visit record. Unknown JSON
 * properties are ignored. Several getters swap null for a default, so reading through the getter
 * can differ from reading the field directly.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class CustomerHistoryListBean implements Serializable {

    @SerializedName("activity_time")
    String activity_time;
    @SerializedName("activity_type")
    String activity_type;
    @SerializedName("dispatch_status")
    String dispatch_status;
    @SerializedName("id")
    String id;
    @SerializedName("invoice_number")
    String invoice_number;
    @SerializedName("latitude")
    String latitude;
    @SerializedName("longitude")
    String longitude;
    @SerializedName("order_dispatch_status")
    String order_dispatch_status;
    /**
     * Boxed, so it stays null when the amount is absent; unboxing it without a null check throws.
     */
    @SerializedName("payment_amount")
    Double payment_amount;
    @SerializedName("payment_due_date")
    String payment_due_date;
    @SerializedName("payment_status")
    String payment_status;
    @SerializedName("recorded_by")
    private String recorded_by;
    @SerializedName("ref_id")
    String ref_id;
    @SerializedName("remarks")
    String remarks;
    @SerializedName("retailer_id")
    String retailer_id;
    @SerializedName("retailer_name")
    String retailer_name;
    @SerializedName("total_value")
    String total_value;
    @SerializedName("user_id")
    String user_id;
    @SerializedName("user_name")
    String user_name;

    public String getActivity_time() {
        return activity_time;
    }

    /**
     * Null or empty becomes "0" and is written back to the field. This getter therefore changes
     * state, and later direct reads of the field also see "0".
     */
    public String getActivity_type() {
        if(TextUtils.isEmpty(activity_type)){
            activity_type = "0";
        }
        return activity_type;
    }

    public String getDispatch_status() {
        return dispatch_status;
    }

    public String getId() {
        return id;
    }

    public String getInvoice_number() {
        return invoice_number;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getOrder_dispatch_status() {
        // Null and "" both come back as "", but the field itself is left unchanged.
        if(TextUtils.isEmpty(order_dispatch_status)){
            return "";
        }
        return order_dispatch_status;
    }

    public Double getPayment_amount() {
        return payment_amount;
    }

    public String getPayment_due_date() {
        return payment_due_date;
    }

    public String getPayment_status() {
        // Only null is replaced here. An empty string is returned as it is, which gives the same
        // result.
        if(payment_status == null){
            return "";
        }
        return payment_status;
    }

    public String getRecorded_by() {
        // A missing recorder reads as "", so callers can use the value as text without a null
        // check.
        if(recorded_by == null){
            return "";
        }
        return recorded_by;
    }

    public String getRef_id() {
        return ref_id;
    }

    public String getRemarks() {
        return remarks;
    }

    public String getRetailer_id() {
        return retailer_id;
    }

    public String getRetailer_name() {
        return retailer_name;
    }

    public String getTotal_value() {
        return total_value;
    }

    public String getUser_id() {
        return user_id;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setActivity_time(String activity_time) {
        this.activity_time = activity_time;
    }

    /**
     * Keeps the same rule as the getter: setActivity_type(null) or setActivity_type("") stores
     * "0".
     */
    public void setActivity_type(String flagS) {

        activity_type = TextUtils.isEmpty(flagS) ? "0" : flagS;
    }

    public void setDispatch_status(String dispatch_status) {
        this.dispatch_status = dispatch_status;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setInvoice_number(String invoice_number) {
        this.invoice_number = invoice_number;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public void setOrder_dispatch_status(String order_dispatch_status) {
        this.order_dispatch_status = order_dispatch_status;
    }

    public void setPayment_amount(Double payment_amount) {
        this.payment_amount = payment_amount;
    }

    public void setPayment_due_date(String payment_due_date) {
        this.payment_due_date = payment_due_date;
    }

    public void setPayment_status(String payment_status) {
        this.payment_status = payment_status;
    }

    public void setRecorded_by(String recorded_by) {
        this.recorded_by = recorded_by;
    }

    public void setRef_id(String ref_id) {
        this.ref_id = ref_id;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public void setRetailer_id(String retailer_id) {
        this.retailer_id = retailer_id;
    }

    public void setRetailer_name(String retailer_name) {
        this.retailer_name = retailer_name;
    }

    public void setTotal_value(String total_value) {
        this.total_value = total_value;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }
}
