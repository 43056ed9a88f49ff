package com.gz.vitalwires.model.Response;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Header of a primary order with its detail lines. Coordinates and value arrive as strings, so
 * callers parse them before any arithmetic. Unknown keys are ignored.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class GetPrimaryOrderFromServer implements Serializable {
    @com.google.gson.annotations.SerializedName("api_remarks")
    private String api_remarks;

    @com.google.gson.annotations.SerializedName("dateTime")
    private String dateTime;
    /**
     * Stays null when the key is absent. The setter keeps the caller's list by reference, so later
     * changes to that list show up here.
     */
    @com.google.gson.annotations.SerializedName("details")
    private ArrayList<GetPrimaryOrderDetail> details;

    @com.google.gson.annotations.SerializedName("distributor_erp_id")
    private String distributor_erp_id;

    @com.google.gson.annotations.SerializedName("latitude")
    private String latitude;
    @com.google.gson.annotations.SerializedName("longitude")
    private String longitude;
    @com.google.gson.annotations.SerializedName("orderId")
    private String orderId;

    @com.google.gson.annotations.SerializedName("photoURL")
    private String photoURL;
    @com.google.gson.annotations.SerializedName("remarks")
    private String remarks;
    @com.google.gson.annotations.SerializedName("value")
    private String value;



    public GetPrimaryOrderFromServer() {

    }

    public String getApi_remarks() {
        return api_remarks;
    }

    public String getDateTime() {
        return dateTime;
    }

    /**
     * Returns the held list itself, not a copy.
     */
    public ArrayList<GetPrimaryOrderDetail> getDetails() {
        return details;
    }

    public String getDistributor_erp_id() {
        return distributor_erp_id;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getPhotoURL() {
        return photoURL;
    }

    public String getRemarks() {
        return remarks;
    }

    public String getValue() {
        return value;
    }

    public void setApi_remarks(String api_remarks) {
        this.api_remarks = api_remarks;
    }

    public void setDateTime(String dateTime) {
        this.dateTime = dateTime;
    }

    public void setDetails(ArrayList<GetPrimaryOrderDetail> details) {
        this.details = details;
    }

    public void setDistributor_erp_id(String distributor_erp_id) {
        this.distributor_erp_id = distributor_erp_id;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    /**
     * Null is stored as "", so once this setter runs the getter never returns null. A field that
     * was never set still holds null.
     */
    public void setPhotoURL(String photoURL) {
        if(photoURL==null)
            this.photoURL = "";
        else
        this.photoURL = photoURL;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
