package com.gz.vitalwires.model.Response;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

/**
 * Unknown JSON keys are ignored. payment_amount and value differ in how a missing key shows up.
 * The boxed Double stays null, so unboxing it in arithmetic throws. The primitive double reads
 * 0.0, so a missing value looks the same as a real zero.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class DispatchActivity implements Serializable {
    public String getActivity_time() {
        return activity_time;
    }

    public String getId() {
        return id;
    }

    public String getInvoice_level_scheme_discount() {
        return invoice_level_scheme_discount;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getName() {
        return name;
    }

    /**
     * Null when no amount was set; check before unboxing or comparing numerically.
     */
    public Double getPayment_amount() {
        return payment_amount;
    }

    public String getPayment_status() {
        return payment_status;
    }

    public String getRetailer_subtype() {
        return retailer_subtype;
    }

    /**
     * Gives 0.0 both for a true zero and when value was never set.
     */
    public double getValue() {
        return value;
    }

    public void setActivity_time(String activity_time) {
        this.activity_time = activity_time;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setInvoice_level_scheme_discount(String invoice_level_scheme_discount) {
        this.invoice_level_scheme_discount = invoice_level_scheme_discount;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPayment_amount(Double payment_amount) {
        this.payment_amount = payment_amount;
    }

    public void setPayment_status(String payment_status) {
        this.payment_status = payment_status;
    }

    public void setRetailer_subtype(String retailer_subtype) {
        this.retailer_subtype = retailer_subtype;
    }

    public void setValue(double value) {
        this.value = value;
    }

    @SerializedName("activity_time")
    private String activity_time;
    @SerializedName("id")
    private String id;
    @SerializedName("latitude")
    private String latitude;
    @SerializedName("longitude")
    private String longitude;
    @SerializedName("name")
    private String name;
    @SerializedName("invoice_level_scheme_discount")
    private String invoice_level_scheme_discount;

    @SerializedName("payment_amount")
    private Double payment_amount;
    @SerializedName("payment_status")
    private String payment_status;

    @SerializedName("retailer_subtype")
    private String retailer_subtype;

    @SerializedName("value")
    private double value;
}
