package com.gz.vitalwires.dao;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.gz.vitalwires.model.Response.customfield.CustomQuestionModel;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.annotations.SerializedName;

/**
 * Jackson ignores unknown properties. Unlike Stock, this class does not extend Task.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class SubmitDispatchHeader {

    @SerializedName("beatplanid")
    private String beatplanid;
    @SerializedName("customer")
    private String customer;
    @SerializedName("customerName")
    private String customerName;
    @SerializedName("dispatch_id")
    private String dispatch_id;
    /**
     * Amounts and coordinates are kept as strings, and nothing in this class parses or checks
     * them.
     */
    @SerializedName("dispatched_value")
    private String dispatched_value;
    @SerializedName("distributor_id")
    private String distributor_id;
    /**
     * has_return is a primitive, so a missing value reads as false. Its getter is getHas_return,
     * not an is-prefixed name.
     */
    @SerializedName("has_return")
    private boolean has_return;
    @SerializedName("invoice_date")
    private String invoice_date;
    @SerializedName("invoice_level_scheme_discount")
    private String invoice_level_scheme_discount;
    @SerializedName("invoice_num")
    private String invoice_num;
    @SerializedName("lat")
    private String lat;
    @SerializedName("lon")
    private String lon;
    @SerializedName("netAmount")
    private String netAmount;
    @SerializedName("orderid")
    private String orderid;
    /**
     * Starts empty so getProducts is non-null by default. setProducts stores the caller's list
     * without copying it.
     */
    @SerializedName("products")
    private ArrayList<SubmitOrderDetail> products = new ArrayList<>();
    @SerializedName("remarks")
    private String remarks;
    @SerializedName("retailer_id")
    private String retailer_id;
    @SerializedName("temp_retailer_id")
    private String temp_retailer_id;
    @SerializedName("totalTaxValue")
    private String totalTaxValue;

    /**
     * The alternate key is spelled differently from the field and is matched exactly. Changing
     * either spelling changes which JSON key fills locationAccuracy.
     */
    @SerializedName("locationAcuuracy")
    private String locationAccuracy;

    /**
     * ship_to and influencer start as "" rather than null. Their setters accept null, so that
     * default does not always hold.
     */
    private String ship_to = "";

    private String influencer = "";
    /**
     * activity_address, is_delivered and is_proforma have no alternate key, unlike the fields
     * above.
     */
    private String activity_address;
    private boolean is_delivered;
    private boolean is_proforma;

    /**
     * Starts empty. The getter returns this same list, so edits made through it change this
     * header.
     */
    private List<CustomQuestionModel> custom_attributes = new ArrayList<>();


    /**
     * No-argument constructor that Jackson uses to build the object before filling its fields.
     */
    public SubmitDispatchHeader() {

    }

    public String getActivity_address() {
        return activity_address;
    }

    public String getBeatplanid() {
        return beatplanid;
    }

    public List<CustomQuestionModel> getCustom_attributes() {
        return custom_attributes;
    }

    public String getCustomer() {
        return customer;
    }

    public String getCustomerName() {
        return customerName;
    }

    public String getDispatch_id() {
        return dispatch_id;
    }

    public String getDispatched_value() {
        return dispatched_value;
    }

    public String getDistributor_id() {
        return distributor_id;
    }

    public boolean getHas_return() {
        return has_return;
    }

    public String getInfluencer() {
        return influencer;
    }

    public String getInvoice_date() {
        return invoice_date;
    }

    public String getInvoice_level_scheme_discount() {
        return invoice_level_scheme_discount;
    }

    public String getInvoice_num() {
        return invoice_num;
    }

    public String getLat() {
        return lat;
    }

    public String getLocationAccuracy() {
        return locationAccuracy;
    }

    public String getLon() {
        return lon;
    }

    public String getNetAmount() {
        return netAmount;
    }

    public String getOrderid() {
        return orderid;
    }

    public ArrayList<SubmitOrderDetail> getProducts() {
        return products;
    }

    public String getRemarks() {
        return remarks;
    }

    public String getRetailer_id() {
        return retailer_id;
    }

    public String getShip_to() {
        return ship_to;
    }

    public String getTemp_retailer_id() {
        return temp_retailer_id;
    }

    public String getTotalTaxValue() {
        return totalTaxValue;
    }

    public boolean isIs_delivered() {
        return is_delivered;
    }

    public boolean isIs_proforma() {
        return is_proforma;
    }

    public void setActivity_address(String activity_address) {
        this.activity_address = activity_address;
    }

    public void setBeatplanid(String beatplanid) {
        this.beatplanid = beatplanid;
    }

    public void setCustom_attributes(List<CustomQuestionModel> custom_attributes) {
        this.custom_attributes = custom_attributes;
    }

    public void setCustomer(String customer) {
        this.customer = customer;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public void setDispatch_id(String dispatch_id) {
        this.dispatch_id = dispatch_id;
    }

    public void setDispatched_value(String dispatched_value) {
        this.dispatched_value = dispatched_value;
    }

    public void setDistributor_id(String distributor_id) {
        this.distributor_id = distributor_id;
    }

    public void setHas_return(boolean has_return) {
        this.has_return = has_return;
    }

    public void setInfluencer(String influencer) {
        this.influencer = influencer;
    }

    public void setInvoice_date(String invoice_date) {
        this.invoice_date = invoice_date;
    }

    public void setInvoice_level_scheme_discount(String invoice_level_scheme_discount) {
        this.invoice_level_scheme_discount = invoice_level_scheme_discount;
    }

    public void setInvoice_num(String invoice_num) {
        this.invoice_num = invoice_num;
    }

    public void setIs_delivered(boolean is_delivered) {
        this.is_delivered = is_delivered;
    }

    public void setIs_proforma(boolean is_proforma) {
        this.is_proforma = is_proforma;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public void setLocationAccuracy(String locationAccuracy) {
        this.locationAccuracy = locationAccuracy;
    }

    public void setLon(String lon) {
        this.lon = lon;
    }

    public void setNetAmount(String netAmount) {
        this.netAmount = netAmount;
    }

    public void setOrderid(String orderid) {
        this.orderid = orderid;
    }

    public void setProducts(ArrayList<SubmitOrderDetail> products) {
        this.products = products;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public void setRetailer_id(String retailer_id) {
        this.retailer_id = retailer_id;
    }

    public void setShip_to(String ship_to) {
        this.ship_to = ship_to;
    }

    public void setTemp_retailer_id(String temp_retailer_id) {
        this.temp_retailer_id = temp_retailer_id;
    }

    public void setTotalTaxValue(String totalTaxValue) {
        this.totalTaxValue = totalTaxValue;
    }
}
