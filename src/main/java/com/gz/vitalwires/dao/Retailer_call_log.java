package com.gz.vitalwires.dao;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import com.google.gson.annotations.SerializedName;

/**
 * Holds one call-log record. Unknown JSON keys are ignored. No field has a default, so any key
 * missing from the input reads back as null.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Retailer_call_log {
    @SerializedName("activity_time")
    private String activity_time;
    @SerializedName("category")
    private String category;
    @SerializedName("duration")
    private String duration;
    @SerializedName("entity_type")
    private String entity_type;
    @SerializedName("id")
    private String id;
    @SerializedName("image")
    private String image;
    /**
     * Typed as Object so the coordinate is kept however the input gave it, as a number or as a
     * string. Check its runtime type before converting, because a direct cast may fail.
     */
    @SerializedName("latitude")
    private Object latitude;
    /**
     * Same as latitude: check the runtime type before use.
     */
    @SerializedName("longitude")
    private Object longitude;
    @SerializedName("name")
    private String name;
    @SerializedName("purpose")
    private String purpose;
    @SerializedName("remarks")
    private String remarks;
    @SerializedName("retailer_subtype")
    private String retailer_subtype;
    @SerializedName("stage")
    private String stage;
    /**
     * Kept as raw strings, like activity_time. No date format is parsed or enforced, so callers
     * must not assume any layout.
     */
    @SerializedName("timestamp")
    private String timestamp;
    @SerializedName("type_name")
    private String type_name;
    @SerializedName("user_name")
    private String user_name;
    @SerializedName("user_role")
    private String user_role;
    @SerializedName("value")
    private String value;

    public String getActivity_time() {
        return activity_time;
    }

    public void setActivity_time(String activity_time) {
        this.activity_time = activity_time;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    /**
     * Kept as a string with no unit or number check; parse it before doing any arithmetic.
     */
    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public String getEntity_type() {
        return entity_type;
    }

    public void setEntity_type(String entity_type) {
        this.entity_type = entity_type;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public Object getLatitude() {
        return latitude;
    }

    public void setLatitude(Object latitude) {
        this.latitude = latitude;
    }

    public Object getLongitude() {
        return longitude;
    }

    public void setLongitude(Object longitude) {
        this.longitude = longitude;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPurpose() {
        return purpose;
    }

    public void setPurpose(String purpose) {
        this.purpose = purpose;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public String getRetailer_subtype() {
        return retailer_subtype;
    }

    public void setRetailer_subtype(String retailer_subtype) {
        this.retailer_subtype = retailer_subtype;
    }

    public String getStage() {
        return stage;
    }

    public void setStage(String stage) {
        this.stage = stage;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public String getType_name() {
        return type_name;
    }

    public void setType_name(String type_name) {
        this.type_name = type_name;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public String getUser_role() {
        return user_role;
    }

    public void setUser_role(String user_role) {
        this.user_role = user_role;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }


}
