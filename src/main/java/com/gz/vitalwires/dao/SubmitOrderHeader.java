package com.gz.vitalwires.dao;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.gz.vitalwires.model.Response.customfield.CustomQuestionModel;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.annotations.SerializedName;

/**
 * Jackson skips JSON properties with no matching field or setter instead of failing, so extra keys
 * in a payload are dropped without notice.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class SubmitOrderHeader {
    /**
     * This is a primitive int, so a payload without this key leaves 0, which cannot be told apart
     * from a real retailer 0.
     */
    @SerializedName("retailer")
    private int retailer;

    @SerializedName("type")
    private String type;

    @SerializedName("value")
    private String value;

    /**
     * The annotation value is sendStatus while the field and its accessors use status; renaming
     * one without the other breaks the pairing.
     */
    @SerializedName("sendStatus")
    private String status;

    @SerializedName("mode")
    private String mode;

    @SerializedName("salesRep")
    private String salesRep;

    @SerializedName("ordertime")
    private String ordertime;

    @SerializedName("photoURL")
    private String photoURL;


    @SerializedName("image_binary")
    private String image_binary;


    @SerializedName("beatplanid")
    private String beatplanid;


    @SerializedName(value = "distributor_id")
    private String distributor_id;


    /**
     * This spelling is shared by the annotation, the field and both accessors here, whereas
     * SubmitPaymentHeader keeps it only in the annotation.
     */
    @SerializedName("locationAcuuracy")
    private String locationAcuuracy;


    @SerializedName("remarks")
    private String remarks;


    @SerializedName("lat")
    private String  lat;


    @SerializedName("lon")
    private String lon;

    @SerializedName("source")
    private String source;

    /**
     * Defaults to false until set through either of the two accessor spellings below.
     */
    @SerializedName("hasreturns")
    private boolean hasreturns;

    @SerializedName("cash")
    private double cash;

    @SerializedName("is_proposed_order")
    private boolean is_proposed_order;

    @SerializedName("proposed_order_value")
    private String proposed_order_value;

    @SerializedName("signature_image")
    private String signature_image;

    @SerializedName("signature_image_binary")
    private String signature_image_binary;

    @SerializedName("route_id")
    private String route_id;

    @SerializedName("invoice_level_scheme_discount")
    private String invoice_level_scheme_discount;

    /**
     * Defaults to 0 when not supplied, like retailer.
     */
    @SerializedName("temp_retailer_id")
    private int temp_retailer_id;

    /**
     * The fields from here down to sync_validation_sku_count carry no SerializedName annotation.
     */
    private String activity_address;
    private boolean approval_required;
    private String orderId;
    private int total_msl;
    private int msl_mtd_percent;


    private int fsl_mtd_percent;
    private int total_cross_sell;
    private int total_fsl;
    private int cross_sell_mtd_percent;
    /**
     * These three counts are held as strings, unlike the int totals above.
     */
    private String confirmation_sku_count;
    private String proceed_sku_count;
    private String sync_validation_sku_count;

    /**
     * Starts as an empty list so addProduct works on a fresh header; setProducts(null) would make
     * the next addProduct throw NullPointerException.
     */
    @SerializedName("products")
    private ArrayList<SubmitOrderDetail> products = new ArrayList<>();

    /**
     * Appends to whatever list is currently held, including one handed in through setProducts.
     */
    public void addProduct(SubmitOrderDetail orderDetail) {
        this.products.add(orderDetail);
    }

    /**
     * These start as empty strings rather than null, so readers get "" when the values were never
     * set.
     */
    private String ship_to = "";

    private String influencer = "";

    /**
     * Starts empty, but setCustom_attributes stores whatever list it is given, null included.
     */
    private List<CustomQuestionModel> custom_attributes = new ArrayList<CustomQuestionModel>();


    public String getActivity_address() {
        return activity_address;
    }

    public String getBeatplanid() {
        return beatplanid;
    }

    public double getCash() {
        return cash;
    }

    public String getConfirmation_sku_count() {
        return confirmation_sku_count;
    }

    public int getCross_sell_mtd_percent() {
        return cross_sell_mtd_percent;
    }

    public List<CustomQuestionModel> getCustom_attributes() {
        return this.custom_attributes;
    }

    public String getDistributor_id() {
        return distributor_id;
    }

    public int getFsl_mtd_percent() {
        return fsl_mtd_percent;
    }

    public String getImage_binary() {
        return image_binary;
    }

    public String getInfluencer() {
        return influencer;
    }

    public String getInvoice_level_scheme_discount() {
        return invoice_level_scheme_discount;
    }

    public String getLat() {
        return lat;
    }

    public String getLocationAcuuracy() {
        return locationAcuuracy;
    }

    public String getLon() {
        return lon;
    }

    public String getMode() {
        return mode;
    }

    public int getMsl_mtd_percent() {
        return msl_mtd_percent;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getOrdertime() {
        return ordertime;
    }

    /**
     * Reads the same field as getMode, so a bean mapper such as Jackson sees two properties, mode
     * and paymentMode, carrying one value.
     */
    public String getPaymentMode() {
        return mode;
    }

    public String getPhotoURL() {
        return photoURL;
    }

    public String getProceed_sku_count() {
        return proceed_sku_count;
    }

    /**
     * Returns the held list itself, so changes made by the caller show up in this header.
     */
    public ArrayList<SubmitOrderDetail> getProducts() {
        return products;
    }

    public String getProposed_order_value() {
        return proposed_order_value;
    }

    public String getRemarks() {
        return remarks;
    }

    public int getRetailer() {
        return retailer;
    }

    public String getRoute_id() {
        return route_id;
    }

    public String getSalesRep() {
        return salesRep;
    }

    public String getShip_to() {
        return ship_to;
    }

    public String getSignature_image() {
        return signature_image;
    }

    public String getSignature_image_binary() {
        return signature_image_binary;
    }

    public String getSource() {
        return source;
    }

    public String getStatus() {
        return status;
    }

    public String getSync_validation_sku_count() {
        return sync_validation_sku_count;
    }

    public int getTemp_retailer_id() {
        return temp_retailer_id;
    }

    public int getTotal_cross_sell() {
        return total_cross_sell;
    }

    public int getTotal_fsl() {
        return total_fsl;
    }

    public int getTotal_msl() {
        return total_msl;
    }

    public String getType() {
        return type;
    }

    public String getValue() {
        return value;
    }

    public boolean isApproval_required() {
        return this.approval_required;
    }

    /**
     * Both isHasReturns and isHasreturns read hasreturns, giving a mapper the properties
     * hasReturns and hasreturns for one flag.
     */
    public boolean isHasReturns() {
        return hasreturns;
    }

    public boolean isHasreturns() {
        return this.hasreturns;
    }

    /**
     * Jackson strips the is prefix once, so this getter maps to the property is_proposed_order,
     * matching the field name.
     */
    public boolean isIs_proposed_order() {
        return is_proposed_order;
    }

    public void setActivity_address(String activity_address) {
        this.activity_address = activity_address;
    }

    public void setApproval_required(boolean approval_required) {
        this.approval_required = approval_required;
    }

    public void setBeatplanid(String beatplanid) {
        this.beatplanid = beatplanid;
    }

    public void setCash(double cash) {
        this.cash = cash;
    }

    public void setConfirmation_sku_count(String confirmation_sku_count) {
        this.confirmation_sku_count = confirmation_sku_count;
    }

    public void setCross_sell_mtd_percent(int cross_sell_mtd_percent) {
        this.cross_sell_mtd_percent = cross_sell_mtd_percent;
    }

    public void setCustom_attributes(List<CustomQuestionModel> custom_attributes) {
        this.custom_attributes = custom_attributes;
    }

    public void setDistributor_id(String distributor_id) {
        this.distributor_id = distributor_id;
    }

    public void setFsl_mtd_percent(int fsl_mtd_percent) {
        this.fsl_mtd_percent = fsl_mtd_percent;
    }

    /**
     * Both setters write hasreturns; when a payload carries both spellings, the one applied last
     * wins.
     */
    public void setHasReturns(boolean hasReturns) {
        this.hasreturns = hasReturns;
    }

    public void setHasreturns(boolean hasreturns) {
        this.hasreturns = hasreturns;
    }

    public void setImage_binary(String image_binary) {
        this.image_binary = image_binary;
    }

    public void setInfluencer(String influencer) {
        this.influencer = influencer;
    }

    public void setInvoice_level_scheme_discount(String invoice_level_scheme_discount) {
        this.invoice_level_scheme_discount = invoice_level_scheme_discount;
    }

    public void setIs_proposed_order(boolean is_proposed_order) {
        this.is_proposed_order = is_proposed_order;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public void setLocationAcuuracy(String locationAcuuracy) {
        this.locationAcuuracy = locationAcuuracy;
    }

    public void setLon(String lon) {
        this.lon = lon;
    }

    public void setMode(String mode) {
        this.mode = mode;
    }

    public void setMsl_mtd_percent(int msl_mtd_percent) {
        this.msl_mtd_percent = msl_mtd_percent;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setOrdertime(String ordertime) {
        this.ordertime = ordertime;
    }

    /**
     * Writes mode, the same field as setMode, so whichever of the two runs last decides the value.
     */
    public void setPaymentMode(String paymentMode) {
        this.mode = paymentMode;
    }

    public void setPhotoURL(String photoURL) {
        this.photoURL = photoURL;
    }

    public void setProceed_sku_count(String proceed_sku_count) {
        this.proceed_sku_count = proceed_sku_count;
    }

    public void setProducts(ArrayList<SubmitOrderDetail> products) {
        this.products = products;
    }

    public void setProposed_order_value(String proposed_order_value) {
        this.proposed_order_value = proposed_order_value;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public void setRetailer(int retailer) {
        this.retailer = retailer;
    }

    public void setRoute_id(String route_id) {
        this.route_id = route_id;
    }

    public void setSalesRep(String salesRep) {
        this.salesRep = salesRep;
    }

    public void setShip_to(String ship_to) {
        this.ship_to = ship_to;
    }

    public void setSignature_image(String signature_image) {
        this.signature_image = signature_image;
    }

    public void setSignature_image_binary(String signature_image_binary) {
        this.signature_image_binary = signature_image_binary;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setSync_validation_sku_count(String sync_validation_sku_count) {
        this.sync_validation_sku_count = sync_validation_sku_count;
    }

    public void setTemp_retailer_id(int temp_retailer_id) {
        this.temp_retailer_id = temp_retailer_id;
    }

    public void setTotal_cross_sell(int total_cross_sell) {
        this.total_cross_sell = total_cross_sell;
    }

    public void setTotal_fsl(int total_fsl) {
        this.total_fsl = total_fsl;
    }

    public void setTotal_msl(int total_msl) {
        this.total_msl = total_msl;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
