package com.gz.vitalwires.model.Response;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

/**
 * Every field is a String, including coordinates, activity_time and value. Parsing to numbers or
 * dates is left to callers, so a malformed value only fails there. Unknown keys are skipped, and
 * any key not listed here is lost on parse.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class LearnAndDemoActivity implements Serializable {
    @com.google.gson.annotations.SerializedName("activity_time")
    private String activity_time;
    @com.google.gson.annotations.SerializedName("beatplanID")
    private String beatplanID;
    @com.google.gson.annotations.SerializedName("category")
    private String category;
    @com.google.gson.annotations.SerializedName("entity_type")
    private String entity_type;
    /**
     * id, beatplanID and other references are kept as strings, so compare them with equals, not
     * ==.
     */
    @com.google.gson.annotations.SerializedName("id")
    private String id;
    @com.google.gson.annotations.SerializedName("image")
    private String image;
    /**
     * A missing key leaves null, not 0. Double.parseDouble on it throws NullPointerException, so
     * check for null first.
     */
    @com.google.gson.annotations.SerializedName("latitude")
    private String latitude;
    @com.google.gson.annotations.SerializedName("longitude")
    private String longitude;
    @com.google.gson.annotations.SerializedName("name")
    private String name;

    @com.google.gson.annotations.SerializedName("purpose")
    private String purpose;
    @com.google.gson.annotations.SerializedName("remarks")
    private String remarks;
    @com.google.gson.annotations.SerializedName("retailer_subtype")
    private String retailer_subtype;
    @com.google.gson.annotations.SerializedName("stage")
    private String stage;
    @com.google.gson.annotations.SerializedName("type_name")
    private String type_name;
    @com.google.gson.annotations.SerializedName("user_name")
    private String user_name;
    @com.google.gson.annotations.SerializedName("user_role")
    private String user_role;
    /**
     * value is a string here too, so callers convert it before any sum.
     */
    @com.google.gson.annotations.SerializedName("value")
    private String value;

    /**
     * Jackson needs this no-argument constructor to create the object before filling fields
     * through the setters.
     */
    public LearnAndDemoActivity() {
    }

    public String getActivity_time() {
        return activity_time;
    }

    public String getBeatplanID() {
        return beatplanID;
    }

    public String getCategory() {
        return category;
    }

    public String getEntity_type() {
        return entity_type;
    }

    public String getId() {
        return id;
    }

    public String getImage() {
        return image;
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

    public String getPurpose() {
        return purpose;
    }

    public String getRemarks() {
        return remarks;
    }

    public String getRetailer_subtype() {
        return retailer_subtype;
    }

    public String getStage() {
        return stage;
    }

    public String getType_name() {
        return type_name;
    }

    public String getUser_name() {
        return user_name;
    }

    public String getUser_role() {
        return user_role;
    }

    public String getValue() {
        return value;
    }

    public void setActivity_time(String activity_time) {
        this.activity_time = activity_time;
    }

    public void setBeatplanID(String beatplanID) {
        this.beatplanID = beatplanID;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setEntity_type(String entity_type) {
        this.entity_type = entity_type;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImage(String image) {
        this.image = image;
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



    public void setPurpose(String purpose) {
        this.purpose = purpose;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public void setRetailer_subtype(String retailer_subtype) {
        this.retailer_subtype = retailer_subtype;
    }

    public void setStage(String stage) {
        this.stage = stage;
    }

    public void setType_name(String type_name) {
        this.type_name = type_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public void setUser_role(String user_role) {
        this.user_role = user_role;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
