package com.gz.vitalwires.dao;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.gz.vitalwires.model.Response.customfield.CustomQuestionModel;

import java.util.List;

import com.google.gson.annotations.SerializedName;

/**
 * Unknown JSON keys are ignored rather than rejected.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class SubmitPaymentHeader {


    /**
     * This is a primitive int, so it reads 0 when the key is missing.
     */
    @SerializedName("retailer")
    private int retailer;

    @SerializedName("mode")
    private String mode;

    @SerializedName("ordertime")
    private String ordertime;

    @SerializedName("paymentPic")
    private String paymentPic;

    @SerializedName("image_binary")
    private String image_binary;

    @SerializedName("beatplanid")
    private String beatplanid;

    @SerializedName(value = "distributor_id")
    private String distributor_id;

    /**
     * The annotation keeps the spelling locationAcuuracy while the field and accessors use
     * locationAccuracy, so the two names differ here.
     */
    @SerializedName("locationAcuuracy")
    private String locationAccuracy;


    @SerializedName("remarks")
    private String remarks;


    @SerializedName("lat")
    private String lat;

    @SerializedName("lon")
    private String lon;

    @SerializedName("salesRep")
    private String salesRep;


    @SerializedName("dispatch_id")
    private String dispatch_id;

    private String activity_address;

    public String getActivity_address() {
        return activity_address;
    }

    public void setActivity_address(String activity_address) {
        this.activity_address = activity_address;
    }

    public String getBeatplanid() {
        return beatplanid;
    }


    public void setBeatplanid(String beatplanid) {
        this.beatplanid = beatplanid;
    }

    public String getDistributor_id() {
        return distributor_id;
    }

    public void setDistributor_id(String distributor_id) {
        this.distributor_id = distributor_id;
    }

    @SerializedName("cash")
    private double cash;

    /**
     * With no initializer this stays null until set, unlike SubmitOrderHeader, which starts with
     * an empty list.
     */
    private List<CustomQuestionModel> custom_attributes ;

    public List<CustomQuestionModel> getCustom_attributes() {
        return custom_attributes;
    }

    public void setCustom_attributes(List<CustomQuestionModel> custom_attributes) {
        this.custom_attributes = custom_attributes;
    }


    public String getDispatch_id() {
        return dispatch_id;
    }

    /**
     * A null id is stored as "0", so this setter never leaves the field null; a header whose
     * setter was never called still returns null.
     */
    public void setDispatch_id(String dispatch_id) {
        if(dispatch_id==null){
            this.dispatch_id="0";
        }else{
            this.dispatch_id = dispatch_id;
        }
    }

    public int getRetailer() {
        return retailer;
    }

    public void setRetailer(int retailer) {
        this.retailer = retailer;
    }

    /**
     * getPaymentMode/setPaymentMode and getMode/setMode share the mode field, so a mapper sees
     * both names and the last one written wins.
     */
    public String getPaymentMode() {
        return mode;
    }

    public void setPaymentMode(String mode) {
        this.mode = mode;
    }

    public String getOrdertime() {
        return ordertime;
    }

    public void setOrdertime(String ordertime) {
        this.ordertime = ordertime;
    }

    public String getPaymentPic() {
        return paymentPic;
    }

    public void setPaymentPic(String paymentPic) {
        this.paymentPic = paymentPic;
    }

    public String getImage_binary() {
        return image_binary;
    }

    public void setImage_binary(String image_binary) {
        this.image_binary = image_binary;
    }



    public String getLocationAccuracy() {
        return locationAccuracy;
    }

    public void setLocationAccuracy(String locationAccuracy) {
        this.locationAccuracy = locationAccuracy;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public String getLon() {
        return lon;
    }

    public void setLon(String lon) {
        this.lon = lon;
    }

    public String getSalesRep() {
        return salesRep;
    }

    public void setSalesRep(String salesRep) {
        this.salesRep = salesRep;
    }

    public String getMode() {
        return mode;
    }

    public void setMode(String mode) {
        this.mode = mode;
    }

    public double getCash() {
        return cash;
    }

    public void setCash(double cash) {
        this.cash = cash;
    }
}
