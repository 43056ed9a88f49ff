package com.gz.vitalwires.model.Response;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

/**
 * Unknown JSON keys are ignored. id, distributor and sku are ints and read 0 when their key is
 * absent, so 0 cannot be told apart from missing. rating, distance, coordinates and dates stay
 * Strings. Here sku is an int with a separate sku_name String, unlike the String sku in the
 * dispatch and stock classes.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class DistributorFeedbackResponse implements Serializable {
    public String getBeatplan() {
        return beatplan;
    }

    public String getCategory() {
        return category;
    }

    public String getDistance() {
        return distance;
    }

    public int getDistributor() {
        return distributor;
    }

    public String getDistributor_name() {
        return distributor_name;
    }

    public String getFeedback_date() {
        return feedback_date;
    }

    public int getId() {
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

    public String getRating() {
        return rating;
    }

    public String getRemarks() {
        return remarks;
    }

    public int getSku() {
        return sku;
    }

    public String getSku_name() {
        return sku_name;
    }

    public String getSubmitted_by() {
        return submitted_by;
    }

    public String getSync_time() {
        return sync_time;
    }

    public String getTelephone() {
        return telephone;
    }

    public void setBeatplan(String beatplan) {
        this.beatplan = beatplan;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public void setDistributor(int distributor) {
        this.distributor = distributor;
    }

    public void setDistributor_name(String distributor_name) {
        this.distributor_name = distributor_name;
    }

    public void setFeedback_date(String feedback_date) {
        this.feedback_date = feedback_date;
    }

    public void setId(int id) {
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

    public void setRating(String rating) {
        this.rating = rating;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public void setSku(int sku) {
        this.sku = sku;
    }

    public void setSku_name(String sku_name) {
        this.sku_name = sku_name;
    }

    public void setSubmitted_by(String submitted_by) {
        this.submitted_by = submitted_by;
    }

    public void setSync_time(String sync_time) {
        this.sync_time = sync_time;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    @SerializedName("beatplan")

    private String beatplan;

    @SerializedName("category")

    private String category;

    @SerializedName("distance")

    private String distance;

    /**
     * Primitive int, so getDistributor returns 0 when the key was absent. The name is held
     * separately in distributor_name.
     */
    @SerializedName("distributor")

    private int distributor;

    @SerializedName("distributor_name")

    private String distributor_name;

    @SerializedName("feedback_date")

    private String feedback_date;

    /**
     * Primitive int: a record without an id reads as 0 rather than null.
     */
    @SerializedName("id")

    private int id;

    /**
     * Spelled imageURL, unlike the underscore keys around it. Keep the field, accessors and
     * SerializedName in that spelling.
     */
    @SerializedName("imageURL")

    private String imageURL;

    @SerializedName("latitude")

    private String latitude;

    @SerializedName("longitude")

    private String longitude;

    @SerializedName("rating")

    private String rating;

    @SerializedName("remarks")

    private String remarks;

    @SerializedName("sku")

    private int sku;

    @SerializedName("sku_name")

    private String sku_name;

    @SerializedName("submitted_by")

    private String submitted_by;

    @SerializedName("sync_time")

    private String sync_time;

    @SerializedName("telephone")

    private String telephone;
}
