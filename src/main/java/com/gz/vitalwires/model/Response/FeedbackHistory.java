package com.gz.vitalwires.model.Response;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

/**
 * Unknown JSON keys are ignored, so extra feedback fields from the server do not break parsing.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class FeedbackHistory implements Serializable {
    @SerializedName("category")
    private String category;

    @SerializedName("feedback_date")
    private String feedback_date;

    @SerializedName("id")
    private String id;

    @SerializedName("imageURL")
    private String imageURL;

    /**
     * Coordinates arrive and stay as strings; convert them before any calculation.
     */
    @SerializedName("latitude")
    private String latitude;

    @SerializedName("longitude")
    private String longitude;

    @SerializedName("name")
    private String name;

    @SerializedName("rating")
    private String rating;

    @SerializedName("remarks")
    private String remarks;

    @SerializedName("retailer")
    private String retailer;

    @SerializedName("salesrep")
    private String salesrep;

    /**
     * These annotation values contain spaces ("salesrep mobile", "store manager", "store manager
     * mobile", "tsm mobile") while the fields use underscores; keep both spellings as they are
     * when renaming.
     */
    @SerializedName("salesrep mobile")
    private String salesrep_mobile;

    /**
     * sku is a String here but an int in DistributorPendingOrder, so values cannot be compared
     * across the two classes without conversion.
     */
    @SerializedName("sku")
    private String sku;

    @SerializedName("store manager")
    private String store_manager;

    @SerializedName("store manager mobile")
    private String store_manager_mobile;

    @SerializedName("tsm")
    private String tsm;

    @SerializedName("tsm mobile")
    private String tsm_mobile;

    public String getCategory() {
        return category;
    }

    public String getFeedback_date() {
        return feedback_date;
    }

    public String getId() {
        return id;
    }

    public String getImageURL() {
        return imageURL;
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
     * Replaces a null rating with "" and stores it, so this getter never returns null and changes
     * state on its first call.
     */
    public String getRating() {
        if(rating==null)
            rating="";
        return rating;
    }

    public String getRemarks() {
        return remarks;
    }

    public String getRetailer() {
        return retailer;
    }

    public String getSalesrep() {
        return salesrep;
    }

    public String getSalesrep_mobile() {
        return salesrep_mobile;
    }

    public String getSku() {
        return sku;
    }

    public String getStore_manager() {
        return store_manager;
    }

    public String getStore_manager_mobile() {
        return store_manager_mobile;
    }

    public String getTsm() {
        return tsm;
    }

    public String getTsm_mobile() {
        return tsm_mobile;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setFeedback_date(String feedback_date) {
        this.feedback_date = feedback_date;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImageURL(String imageURL) {
        this.imageURL = imageURL;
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

    /**
     * Accepts null; the next getRating call turns it into "".
     */
    public void setRating(String rating) {
        this.rating = rating;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public void setRetailer(String retailer) {
        this.retailer = retailer;
    }

    public void setSalesrep(String salesrep) {
        this.salesrep = salesrep;
    }

    public void setSalesrep_mobile(String salesrep_mobile) {
        this.salesrep_mobile = salesrep_mobile;
    }

    public void setSku(String sku) {
        this.sku = sku;
    }

    public void setStore_manager(String store_manager) {
        this.store_manager = store_manager;
    }

    public void setStore_manager_mobile(String store_manager_mobile) {
        this.store_manager_mobile = store_manager_mobile;
    }

    public void setTsm(String tsm) {
        this.tsm = tsm;
    }

    public void setTsm_mobile(String tsm_mobile) {
        this.tsm_mobile = tsm_mobile;
    }
}
