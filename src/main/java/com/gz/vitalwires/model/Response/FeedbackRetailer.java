package com.gz.vitalwires.model.Response;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

/**
 * Unknown JSON keys are skipped on read. The fields overlap FeedbackHistory but use snake_case
 * keys such as sr_mobile and tsm_mobile instead of spaced ones.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class FeedbackRetailer implements Serializable {
    @SerializedName("category")
    private String category;

    @SerializedName("contact_person_name")
    private String contact_person_name;

    /**
     * distance is held as text; no unit or format is enforced here.
     */
    @SerializedName("distance")
    private String distance;

    @SerializedName("feedback_date")
    private String feedback_date;

    @SerializedName("id")
    private String id;

    @SerializedName("imageURL")
    private String imageURL;

    /**
     * Latitude and longitude are strings; parse them to double before any distance math, and
     * expect a NumberFormatException on empty or null values.
     */
    @SerializedName("latitude")
    private String latitude;

    @SerializedName("longitude")
    private String longitude;

    @SerializedName("mobile")
    private String mobile;

    @SerializedName("name")
    private String name;

    @SerializedName("rating")
    private String rating;

    @SerializedName("remarks")
    private String remarks;

    /**
     * retailer and retailer_name are separate keys; neither is derived from the other.
     */
    @SerializedName("retailer")
    private String retailer;

    @SerializedName("retailer_name")
    private String retailer_name;

    @SerializedName("sku")
    private String sku;

    @SerializedName("sr_mobile")
    private String sr_mobile;

    @SerializedName("sr_name")
    private String sr_name;

    /**
     * sync_time and feedback_date are raw strings; sorting them as text only orders them correctly
     * if the server sends a sortable format.
     */
    @SerializedName("sync_time")
    private String sync_time;

    @SerializedName("tsm_mobile")
    private String tsm_mobile;

    @SerializedName("tsm_name")
    private String tsm_name;

    public String getCategory() {
        return category;
    }

    public String getContact_person_name() {
        return contact_person_name;
    }

    public String getDistance() {
        return distance;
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

    public String getMobile() {
        return mobile;
    }

    public String getName() {
        return name;
    }

    /**
     * Same null handling as FeedbackHistory.getRating: a null rating is replaced by "" and written
     * back, so callers never see null.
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

    public String getRetailer_name() {
        return retailer_name;
    }

    public String getSku() {
        return sku;
    }

    public String getSr_mobile() {
        return sr_mobile;
    }

    public String getSr_name() {
        return sr_name;
    }

    public String getSync_time() {
        return sync_time;
    }

    public String getTsm_mobile() {
        return tsm_mobile;
    }

    public String getTsm_name() {
        return tsm_name;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setContact_person_name(String contact_person_name) {
        this.contact_person_name = contact_person_name;
    }

    public void setDistance(String distance) {
        this.distance = distance;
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

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * null is allowed here and becomes "" on the next getRating call.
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

    public void setRetailer_name(String retailer_name) {
        this.retailer_name = retailer_name;
    }

    public void setSku(String sku) {
        this.sku = sku;
    }

    public void setSr_mobile(String sr_mobile) {
        this.sr_mobile = sr_mobile;
    }

    public void setSr_name(String sr_name) {
        this.sr_name = sr_name;
    }

    public void setSync_time(String sync_time) {
        this.sync_time = sync_time;
    }

    public void setTsm_mobile(String tsm_mobile) {
        this.tsm_mobile = tsm_mobile;
    }

    public void setTsm_name(String tsm_name) {
        this.tsm_name = tsm_name;
    }
}
