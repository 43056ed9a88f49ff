package com.gz.vitalwires.model.Response;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

/**
 * One class serves order, return and payment entries alike. Unknown keys are skipped rather than
 * failing.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class OrderActivity implements Serializable {
    @SerializedName("activity_time")
    private String activity_time;
    @SerializedName("id")
    private String id;
    /**
     * Coordinates are kept as text and are null when absent. Parse them before any arithmetic.
     */
    @SerializedName("latitude")
    private String latitude;
    @SerializedName("longitude")
    private String longitude;
    @SerializedName("name")
    private String name;
    /**
     * payment and value are primitives, so a missing amount reads as 0.0 and cannot be told apart
     * from a real zero.
     */
    @SerializedName("payment")
    private double payment;
    @SerializedName("type_name")
    private String type_name;
    @SerializedName("value")
    private double value;

    /**
     * entity_id and order_status are package-private, so classes in this package can read or write
     * them directly without going through the accessors.
     */
    @SerializedName("entity_id")
    String entity_id;
    @SerializedName("order_status")
    String order_status;
    @SerializedName("retailer_subtype")
    private String retailer_subtype;
    /**
     * This discount is a String, unlike the double amounts above, so it must be parsed before use
     * in a calculation.
     */
    @SerializedName("invoice_level_scheme_discount")
    private  String invoice_level_scheme_discount;

    public String getActivity_time() {
        return activity_time;
    }

    public void setActivity_time(String activity_time) {
        this.activity_time = activity_time;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public double getPayment() {
        return payment;
    }

    public void setPayment(double payment) {
        this.payment = payment;
    }

    public String getType_name() {
        return type_name;
    }

    public void setType_name(String type_name) {
        this.type_name = type_name;
    }

    public double getValue() {
        return value;
    }

    public void setValue(double value) {
        this.value = value;
    }

    public String getEntity_id() {
        return entity_id;
    }

    public void setEntity_id(String entity_id) {
        this.entity_id = entity_id;
    }

    public String getOrder_status() {
        return order_status;
    }

    public void setOrder_status(String order_status) {
        this.order_status = order_status;
    }

    public String getRetailer_subtype() {
        return retailer_subtype;
    }

    public void setRetailer_subtype(String retailer_subtype) {
        this.retailer_subtype = retailer_subtype;
    }

    public String getInvoice_level_scheme_discount() {
        return invoice_level_scheme_discount;
    }

    public void setInvoice_level_scheme_discount(String invoice_level_scheme_discount) {
        this.invoice_level_scheme_discount = invoice_level_scheme_discount;
    }
}
